/*
 * Supplies GenericDialogFragmentManager instances for Dagger. Each get takes a Context and a
 * FragmentManager from its two providers and builds a new manager from them. The factory holds
 * providers rather than values, so each get reads them afresh. create is a static equivalent of
 * the constructor.
 */
package games.kapow.app.modules;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GenericDialogFragmentManager_Factory
    implements Factory<GenericDialogFragmentManager> {
  private final Provider<Context> contextProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  public GenericDialogFragmentManager_Factory(
      Provider<Context> contextProvider, Provider<FragmentManager> fragmentManagerProvider) {
    // Java assertions guard these null checks, so they fire only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public GenericDialogFragmentManager get() {
    return new GenericDialogFragmentManager(contextProvider.get(), fragmentManagerProvider.get());
  }

  public static Factory<GenericDialogFragmentManager> create(
      Provider<Context> contextProvider, Provider<FragmentManager> fragmentManagerProvider) {
    return new GenericDialogFragmentManager_Factory(contextProvider, fragmentManagerProvider);
  }
}
