/*
 * Supplies a StartGameWithFriendsPlugin by drawing a Context, a RoomManager and a FragmentManager
 * from three providers and passing them to RoomModule's provider method. The class keeps no built
 * plugin, so each get call asks every provider again and calls the module method anew. Whether
 * those providers hand back shared objects is up to the providers.
 */
package games.kapow.app.dagger_di.module;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.plugins.StartGameWithFriendsPlugin;

import javax.inject.Provider;

public final class RoomModule_ProvideStartGameWithFriendsPlugin$app_prodReleaseFactory
    implements Factory<StartGameWithFriendsPlugin> {
  private final RoomModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<FragmentManager> supportFragmentManagerProvider;

  public RoomModule_ProvideStartGameWithFriendsPlugin$app_prodReleaseFactory(
      RoomModule module,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<FragmentManager> supportFragmentManagerProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert supportFragmentManagerProvider != null;
    this.supportFragmentManagerProvider = supportFragmentManagerProvider;
  }

  @Override
  public StartGameWithFriendsPlugin get() {
    // Java evaluates the arguments left to right, so the context provider is asked first and the
    // fragment manager provider last. If the module method returns null, checkNotNull throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideStartGameWithFriendsPlugin$app_prodRelease(
            contextProvider.get(), roomManagerProvider.get(), supportFragmentManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartGameWithFriendsPlugin> create(
      RoomModule module,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<FragmentManager> supportFragmentManagerProvider) {
    return new RoomModule_ProvideStartGameWithFriendsPlugin$app_prodReleaseFactory(
        module, contextProvider, roomManagerProvider, supportFragmentManagerProvider);
  }
}
