/*
 * Dagger factory that builds the DisplayActiveRoomsPlugin through RoomModule's provide method from
 * a Context, a support FragmentManager, EventUtils, a game session id string and a RoomManager. It
 * keeps the module plus one provider per argument, resolves all five on each get(), and refuses a
 * null result.
 */
package games.kapow.app.dagger_di.module;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.plugins.DisplayActiveRoomsPlugin;
import games.kapow.medusa.EventUtils;

import javax.inject.Provider;

public final class RoomModule_ProvideDisplayActiveRoomsPlugin$app_prodReleaseFactory
    implements Factory<DisplayActiveRoomsPlugin> {
  private final RoomModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FragmentManager> supportFragmentManagerProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  /**
   * This is the only String argument, so its type alone does not say what it holds; it is passed
   * fourth, as the game session id.
   */
  private final Provider<String> gameSessionIdProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public RoomModule_ProvideDisplayActiveRoomsPlugin$app_prodReleaseFactory(
      RoomModule module,
      Provider<Context> contextProvider,
      Provider<FragmentManager> supportFragmentManagerProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<String> gameSessionIdProvider,
      Provider<RoomManager> roomManagerProvider) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert supportFragmentManagerProvider != null;
    this.supportFragmentManagerProvider = supportFragmentManagerProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert gameSessionIdProvider != null;
    this.gameSessionIdProvider = gameSessionIdProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public DisplayActiveRoomsPlugin get() {
    // Each call resolves the Context and FragmentManager again, so the plugin gets whatever those
    // providers return at that time; a null plugin throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDisplayActiveRoomsPlugin$app_prodRelease(
            contextProvider.get(),
            supportFragmentManagerProvider.get(),
            eventUtilsProvider.get(),
            gameSessionIdProvider.get(),
            roomManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, exposing the factory as
   * Factory<DisplayActiveRoomsPlugin>.
   */
  public static Factory<DisplayActiveRoomsPlugin>
      create(
          RoomModule module,
          Provider<Context> contextProvider,
          Provider<FragmentManager> supportFragmentManagerProvider,
          Provider<EventUtils> eventUtilsProvider,
          Provider<String> gameSessionIdProvider,
          Provider<RoomManager> roomManagerProvider) {
    return new RoomModule_ProvideDisplayActiveRoomsPlugin$app_prodReleaseFactory(
        module,
        contextProvider,
        supportFragmentManagerProvider,
        eventUtilsProvider,
        gameSessionIdProvider,
        roomManagerProvider);
  }
}
