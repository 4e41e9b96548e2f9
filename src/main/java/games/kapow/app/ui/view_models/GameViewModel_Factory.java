/*
 * Builds a GameViewModel in two stages: it resolves eight providers and passes the values to the
 * constructor, then runs a members injector on the new object before returning it. All nine
 * collaborators are stored at construction, and nothing is resolved until get(), so each call
 * creates a new view model with whatever each provider returns then. The static create() wraps the
 * constructor and returns the result typed as a Factory.
 */
package games.kapow.app.ui.view_models;

import android.support.v4.app.FragmentManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.ElectraService;
import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.events.EventManager;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.stream.StreamService;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class GameViewModel_Factory implements Factory<GameViewModel> {
  /**
   * Performs the field and method injection that the constructor does not cover. It is applied to
   * every instance this factory builds, after construction.
   */
  private final MembersInjector<GameViewModel> gameViewModelMembersInjector;

  private final Provider<LiveStatusBarViewModel> liveStatusBarViewModelProvider;

  private final Provider<Jid> userJidProvider;

  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<ExecutorService> jsBridgeExecutorProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public GameViewModel_Factory(
      MembersInjector<GameViewModel> gameViewModelMembersInjector,
      Provider<LiveStatusBarViewModel> liveStatusBarViewModelProvider,
      Provider<Jid> userJidProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<ExecutorService> jsBridgeExecutorProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<RoomManager> roomManagerProvider) {
    // Assertions guard each argument only when enabled. In a normal run a null injector or
    // provider is stored and surfaces as a NullPointerException inside get().
    assert gameViewModelMembersInjector != null;
    this.gameViewModelMembersInjector = gameViewModelMembersInjector;
    assert liveStatusBarViewModelProvider != null;
    this.liveStatusBarViewModelProvider = liveStatusBarViewModelProvider;
    assert userJidProvider != null;
    this.userJidProvider = userJidProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
    assert jsBridgeExecutorProvider != null;
    this.jsBridgeExecutorProvider = jsBridgeExecutorProvider;
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
    assert eventManagerProvider != null;
    this.eventManagerProvider = eventManagerProvider;
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public GameViewModel get() {
    // Java evaluates the eight provider calls left to right, so dependencies are resolved in
    // parameter order, and one that throws stops construction before later ones are fetched.
    // injectMembers then passes the finished object to the members injector and returns that same
    // object, so callers never receive an instance whose injected members are still unset.
    return MembersInjectors.injectMembers(
        gameViewModelMembersInjector,
        new GameViewModel(
            liveStatusBarViewModelProvider.get(),
            userJidProvider.get(),
            electraServiceProvider.get(),
            jsBridgeExecutorProvider.get(),
            streamServiceProvider.get(),
            eventManagerProvider.get(),
            fragmentManagerProvider.get(),
            roomManagerProvider.get()));
  }

  /**
   * Same as the constructor, but returned as a Factory so callers depend only on the interface.
   */
  public static Factory<GameViewModel> create(
      MembersInjector<GameViewModel> gameViewModelMembersInjector,
      Provider<LiveStatusBarViewModel> liveStatusBarViewModelProvider,
      Provider<Jid> userJidProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<ExecutorService> jsBridgeExecutorProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<RoomManager> roomManagerProvider) {
    return new GameViewModel_Factory(
        gameViewModelMembersInjector,
        liveStatusBarViewModelProvider,
        userJidProvider,
        electraServiceProvider,
        jsBridgeExecutorProvider,
        streamServiceProvider,
        eventManagerProvider,
        fragmentManagerProvider,
        roomManagerProvider);
  }
}
