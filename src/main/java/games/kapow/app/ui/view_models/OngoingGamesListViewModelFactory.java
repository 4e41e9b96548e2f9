/*
 * Builds an OngoingGamesListViewModel for an event source. The constructor keeps seven providers
 * and rejects any null one. Each create() call then fetches one value from each provider, checks
 * it, checks the source, and passes all eight to the view model's constructor in the same order.
 * Among the values are the heading, accepted-room and invited-room view model factories, so the
 * list view model receives those factories themselves and not view models built from them.
 */
package games.kapow.app.ui.view_models;

import games.kapow.app.ui.decorators.HorizontalDividerItemDecorationFactory;
import games.kapow.electra.ElectraService;
import games.kapow.electra.models.RoomManager;
import games.kapow.medusa.EventConstants;

import javax.inject.Provider;

/**
 * Creates an OngoingGamesListViewModel from seven injected dependencies and the source passed to
 * create().
 */
public final class OngoingGamesListViewModelFactory {
  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<HorizontalDividerItemDecorationFactory> horizontalDividerItemDecorationFactoryProvider;

  private final Provider<OngoingHeadingViewModelFactory> ongoingHeadingViewModelFactoryProvider;

  private final Provider<OngoingAcceptedRoomViewModelFactory> ongoingAcceptedRoomViewModelFactoryProvider;

  private final Provider<OngoingInvitedRoomViewModelFactory> ongoingInvitedRoomViewModelFactoryProvider;

  private final Provider<ThemeViewModel> themeViewModelProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public OngoingGamesListViewModelFactory(
      Provider<ElectraService> electraServiceProvider,
      Provider<HorizontalDividerItemDecorationFactory> horizontalDividerItemDecorationFactoryProvider,
      Provider<OngoingHeadingViewModelFactory> ongoingHeadingViewModelFactoryProvider,
      Provider<OngoingAcceptedRoomViewModelFactory> ongoingAcceptedRoomViewModelFactoryProvider,
      Provider<OngoingInvitedRoomViewModelFactory> ongoingInvitedRoomViewModelFactoryProvider,
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<RoomManager> roomManagerProvider) {
    // The indices 1 to 7 match the parameter order here. Reordering the parameters means
    // renumbering these so the error message still points at the right argument.
    this.electraServiceProvider = checkNotNull(electraServiceProvider, 1);
    this.horizontalDividerItemDecorationFactoryProvider = checkNotNull(horizontalDividerItemDecorationFactoryProvider, 2);
    this.ongoingHeadingViewModelFactoryProvider = checkNotNull(ongoingHeadingViewModelFactoryProvider, 3);
    this.ongoingAcceptedRoomViewModelFactoryProvider = checkNotNull(ongoingAcceptedRoomViewModelFactoryProvider, 4);
    this.ongoingInvitedRoomViewModelFactoryProvider = checkNotNull(ongoingInvitedRoomViewModelFactoryProvider, 5);
    this.themeViewModelProvider = checkNotNull(themeViewModelProvider, 6);
    this.roomManagerProvider = checkNotNull(roomManagerProvider, 7);
  }

  /**
   * Each call fetches new values from every provider, so repeated calls share only what the
   * providers themselves share. Arguments are evaluated left to right, so the first null result
   * throws at once: later providers are not asked and the source is not checked.
   */
  public OngoingGamesListViewModel create(EventConstants.Source source) {
    return new OngoingGamesListViewModel(
        checkNotNull(electraServiceProvider.get(), 1),
        checkNotNull(horizontalDividerItemDecorationFactoryProvider.get(), 2),
        checkNotNull(ongoingHeadingViewModelFactoryProvider.get(), 3),
        checkNotNull(ongoingAcceptedRoomViewModelFactoryProvider.get(), 4),
        checkNotNull(ongoingInvitedRoomViewModelFactoryProvider.get(), 5),
        checkNotNull(themeViewModelProvider.get(), 6),
        checkNotNull(roomManagerProvider.get(), 7),
        checkNotNull(source, 8));
  }

  /**
   * Returns the reference as is; a null source throws with index 8.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
