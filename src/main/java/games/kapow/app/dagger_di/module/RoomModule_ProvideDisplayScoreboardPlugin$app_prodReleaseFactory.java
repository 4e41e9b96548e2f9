/*
 * Dagger factory that builds the DisplayScoreboardPlugin through RoomModule's provide method from
 * a Context, a support FragmentManager, KratosEvents and a RoomManager. It stores the module and
 * one provider per argument. On every call, get() resolves the four providers in that order and
 * rejects a null plugin.
 */
package games.kapow.app.dagger_di.module;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.plugins.DisplayScoreboardPlugin;
import games.kapow.kratos.KratosEvents;

import javax.inject.Provider;

public final class RoomModule_ProvideDisplayScoreboardPlugin$app_prodReleaseFactory
    implements Factory<DisplayScoreboardPlugin> {
  private final RoomModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FragmentManager> supportFragmentManagerProvider;

  /**
   * This is the one dependency that differs from the active-rooms plugin factory, which takes
   * EventUtils and a session id instead.
   */
  private final Provider<KratosEvents> kratosEventsProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public RoomModule_ProvideDisplayScoreboardPlugin$app_prodReleaseFactory(
      RoomModule module,
      Provider<Context> contextProvider,
      Provider<FragmentManager> supportFragmentManagerProvider,
      Provider<KratosEvents> kratosEventsProvider,
      Provider<RoomManager> roomManagerProvider) {
    // These are assertion checks only; when assertions are off, a null provider is kept and fails
    // on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert supportFragmentManagerProvider != null;
    this.supportFragmentManagerProvider = supportFragmentManagerProvider;
    assert kratosEventsProvider != null;
    this.kratosEventsProvider = kratosEventsProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public DisplayScoreboardPlugin get() {
    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideDisplayScoreboardPlugin$app_prodRelease(
            contextProvider.get(),
            supportFragmentManagerProvider.get(),
            kratosEventsProvider.get(),
            roomManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the factory as
   * Factory<DisplayScoreboardPlugin>.
   */
  public static Factory<DisplayScoreboardPlugin>
      create(
          RoomModule module,
          Provider<Context> contextProvider,
          Provider<FragmentManager> supportFragmentManagerProvider,
          Provider<KratosEvents> kratosEventsProvider,
          Provider<RoomManager> roomManagerProvider) {
    return new RoomModule_ProvideDisplayScoreboardPlugin$app_prodReleaseFactory(
        module,
        contextProvider,
        supportFragmentManagerProvider,
        kratosEventsProvider,
        roomManagerProvider);
  }
}
