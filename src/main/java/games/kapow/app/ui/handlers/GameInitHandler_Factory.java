/*
 * Adapts three providers into a Dagger Factory for GameInitHandler: create() builds it once, and
 * get() builds each handler.
 */
package games.kapow.app.ui.handlers;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import games.kapow.app.modules.game_init_flows.ChallengeFriendFlowManagerFactory;
import games.kapow.medusa.EventUtils;

import javax.inject.Provider;

/**
 * Returns a new GameInitHandler on each get(), with every dependency fetched from its provider.
 */
public final class GameInitHandler_Factory implements Factory<GameInitHandler> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  /**
   * Despite its name this supplies a ChallengeFriendFlowManagerFactory, and the handler receives
   * that factory, not a flow manager.
   */
  private final Provider<ChallengeFriendFlowManagerFactory> challengeFriendFlowManagerProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  public GameInitHandler_Factory(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ChallengeFriendFlowManagerFactory> challengeFriendFlowManagerProvider,
      Provider<EventUtils> eventUtilsProvider) {
    // Asserts check only when assertions are enabled.
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
    assert challengeFriendFlowManagerProvider != null;
    this.challengeFriendFlowManagerProvider = challengeFriendFlowManagerProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  @Override
  public GameInitHandler get() {
    // Providers are resolved in argument order: fragment manager, flow manager factory, event
    // utils. A throwing get() stops before the handler exists, and null results are passed on
    // without a check.
    return new GameInitHandler(
        fragmentManagerProvider.get(),
        challengeFriendFlowManagerProvider.get(),
        eventUtilsProvider.get());
  }

  /**
   * Returns the Factory interface, so callers only call get().
   */
  public static Factory<GameInitHandler> create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ChallengeFriendFlowManagerFactory> challengeFriendFlowManagerProvider,
      Provider<EventUtils> eventUtilsProvider) {
    return new GameInitHandler_Factory(
        fragmentManagerProvider,
        challengeFriendFlowManagerProvider,
        eventUtilsProvider);
  }
}
