/*
 * Populates seven fields of a GameLoadingDialog from providers: four flow manager factories, two
 * event utilities and a GameLoadProgressViewModel. The providers are captured once, through the
 * constructor or the static create, and are read only when injectMembers runs, in the order the
 * fields are declared. The dialog therefore has none of these collaborators until injection has
 * happened. A provider that fails partway leaves the earlier fields set and the later ones
 * untouched.
 */
package games.kapow.app.ui.dialogs;

import dagger.MembersInjector;

import games.kapow.app.modules.game_init_flows.AcceptRoomFlowManagerFactory;
import games.kapow.app.modules.game_init_flows.CreateRoomWithPlayersFlowManagerFactory;
import games.kapow.app.modules.game_init_flows.StartGameFlowManagerFactory;
import games.kapow.app.modules.game_init_flows.StartRoomFlowManagerFactory;
import games.kapow.app.ui.view_models.GameLoadProgressViewModel;
import games.kapow.medusa.EventUtils;
import games.kapow.medusa.TimedEventDoorUtils;

import javax.inject.Provider;

public final class GameLoadingDialog_MembersInjector implements MembersInjector<GameLoadingDialog> {
  /**
   * Each field holds a provider rather than a value, so nothing is resolved until a dialog is
   * injected.
   */
  private final Provider<StartGameFlowManagerFactory> startGameFlowManagerFactoryProvider;

  private final Provider<AcceptRoomFlowManagerFactory> acceptRoomFlowManagerFactoryProvider;

  private final Provider<CreateRoomWithPlayersFlowManagerFactory>
      createRoomWithPlayersFlowManagerFactoryProvider;

  private final Provider<StartRoomFlowManagerFactory> startRoomFlowManagerFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  private final Provider<GameLoadProgressViewModel> viewModelProvider;

  public GameLoadingDialog_MembersInjector(
      Provider<StartGameFlowManagerFactory> startGameFlowManagerFactoryProvider,
      Provider<AcceptRoomFlowManagerFactory> acceptRoomFlowManagerFactoryProvider,
      Provider<CreateRoomWithPlayersFlowManagerFactory>
          createRoomWithPlayersFlowManagerFactoryProvider,
      Provider<StartRoomFlowManagerFactory> startRoomFlowManagerFactoryProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<GameLoadProgressViewModel> viewModelProvider) {
    // These asserts are checked only when assertions are enabled. With them off, a null provider
    // surfaces instead as a NullPointerException inside injectMembers.
    assert startGameFlowManagerFactoryProvider != null;
    this.startGameFlowManagerFactoryProvider = startGameFlowManagerFactoryProvider;
    assert acceptRoomFlowManagerFactoryProvider != null;
    this.acceptRoomFlowManagerFactoryProvider = acceptRoomFlowManagerFactoryProvider;
    assert createRoomWithPlayersFlowManagerFactoryProvider != null;
    this.createRoomWithPlayersFlowManagerFactoryProvider =
        createRoomWithPlayersFlowManagerFactoryProvider;
    assert startRoomFlowManagerFactoryProvider != null;
    this.startRoomFlowManagerFactoryProvider = startRoomFlowManagerFactoryProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Static counterpart to the constructor, returned as the MembersInjector interface and taking
   * the same seven providers in the same order.
   */
  public static MembersInjector<GameLoadingDialog> create(
      Provider<StartGameFlowManagerFactory> startGameFlowManagerFactoryProvider,
      Provider<AcceptRoomFlowManagerFactory> acceptRoomFlowManagerFactoryProvider,
      Provider<CreateRoomWithPlayersFlowManagerFactory>
          createRoomWithPlayersFlowManagerFactoryProvider,
      Provider<StartRoomFlowManagerFactory> startRoomFlowManagerFactoryProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<GameLoadProgressViewModel> viewModelProvider) {
    return new GameLoadingDialog_MembersInjector(
        startGameFlowManagerFactoryProvider,
        acceptRoomFlowManagerFactoryProvider,
        createRoomWithPlayersFlowManagerFactoryProvider,
        startRoomFlowManagerFactoryProvider,
        eventUtilsProvider,
        timedEventDoorUtilsProvider,
        viewModelProvider);
  }

  @Override
  public void injectMembers(GameLoadingDialog instance) {
    // A null dialog throws before any provider is queried, so no collaborator is requested for a
    // call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The four flow manager factories are set first. Each get happens here, so every injected
    // dialog receives what its provider returns at injection time.
    instance.startGameFlowManagerFactory = startGameFlowManagerFactoryProvider.get();
    instance.acceptRoomFlowManagerFactory = acceptRoomFlowManagerFactoryProvider.get();
    instance.createRoomWithPlayersFlowManagerFactory =
        createRoomWithPlayersFlowManagerFactoryProvider.get();
    instance.startRoomFlowManagerFactory = startRoomFlowManagerFactoryProvider.get();
    // The two event utilities are set next, after all four flow manager factories.
    instance.eventUtils = eventUtilsProvider.get();
    instance.timedEventDoorUtils = timedEventDoorUtilsProvider.get();
    // The view model is assigned last, so if any earlier provider throws, this field keeps its
    // previous value.
    instance.viewModel = viewModelProvider.get();
  }
}
