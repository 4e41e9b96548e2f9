/*
 * Supplies AbandonGameViewModelFactory instances through the dagger Factory interface. It keeps
 * the factory's three providers and passes them on unresolved, so no context, event utilities or
 * service is fetched until the factory's create runs. Each get call produces a new factory.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.electra.ElectraService;
import games.kapow.medusa.EventUtils;

import javax.inject.Provider;

public final class AbandonGameViewModelFactory_Factory
    implements Factory<AbandonGameViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<ElectraService> electraServiceProvider;

  public AbandonGameViewModelFactory_Factory(
      Provider<Context> contextProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<ElectraService> electraServiceProvider) {
    // When assertions are disabled these lines only assign. A null provider then reaches the
    // AbandonGameViewModelFactory constructor, which rejects it with index 1, 2 or 3 in the same
    // order.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
  }

  /**
   * Forwarding the providers rather than their values means each view model created later gets
   * values resolved at its own creation time.
   */
  @Override
  public AbandonGameViewModelFactory get() {
    return new AbandonGameViewModelFactory(
        contextProvider, eventUtilsProvider, electraServiceProvider);
  }

  public static Factory<AbandonGameViewModelFactory> create(
      Provider<Context> contextProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<ElectraService> electraServiceProvider) {
    return new AbandonGameViewModelFactory_Factory(
        contextProvider, eventUtilsProvider, electraServiceProvider);
  }
}
