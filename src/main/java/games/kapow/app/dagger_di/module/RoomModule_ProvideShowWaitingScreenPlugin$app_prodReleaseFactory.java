/*
 * Builds a ShowWaitingScreenPlugin on demand by pulling a Context and a FragmentManager from their
 * providers and handing both to RoomModule's provider method. The constructor and create only
 * store the module and the providers, so all the work happens in get. Each get call runs the
 * module method again and rejects a null result, and this class keeps no plugin between calls.
 */
package games.kapow.app.dagger_di.module;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.jsbridge.plugins.ShowWaitingScreenPlugin;

import javax.inject.Provider;

public final class RoomModule_ProvideShowWaitingScreenPlugin$app_prodReleaseFactory
    implements Factory<ShowWaitingScreenPlugin> {
  private final RoomModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  public RoomModule_ProvideShowWaitingScreenPlugin$app_prodReleaseFactory(
      RoomModule module,
      Provider<Context> contextProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    // These asserts run only when the JVM has assertions enabled. With them off, a null argument
    // is stored anyway and fails later, when get dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public ShowWaitingScreenPlugin get() {
    return Preconditions.checkNotNull(
        module.provideShowWaitingScreenPlugin$app_prodRelease(
            contextProvider.get(), fragmentManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowWaitingScreenPlugin> create(
      RoomModule module,
      Provider<Context> contextProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    return new RoomModule_ProvideShowWaitingScreenPlugin$app_prodReleaseFactory(
        module, contextProvider, fragmentManagerProvider);
  }
}
