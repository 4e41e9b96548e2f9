/*
 * Supplies OngoingGamesListViewModelFactory instances through Dagger's Factory interface. The
 * constructor and the static create() both store the same seven providers. Each get() builds a new
 * factory from them, passing the providers rather than values fetched from them. Nothing is
 * fetched from any provider here, so dependencies are looked up only when the built factory's own
 * create() runs, and each get() result is a separate object.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.app.ui.decorators.HorizontalDividerItemDecorationFactory;
import games.kapow.electra.ElectraService;
import games.kapow.electra.models.RoomManager;

import javax.inject.Provider;

/**
 * Returns a new OngoingGamesListViewModelFactory on each get(). The providers are handed over
 * unresolved; it resolves them on each create().
 */
public final class OngoingGamesListViewModelFactory_Factory
    implements Factory<OngoingGamesListViewModelFactory> {
  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<HorizontalDividerItemDecorationFactory> horizontalDividerItemDecorationFactoryProvider;

  private final Provider<OngoingHeadingViewModelFactory> ongoingHeadingViewModelFactoryProvider;

  private final Provider<OngoingAcceptedRoomViewModelFactory> ongoingAcceptedRoomViewModelFactoryProvider;

  private final Provider<OngoingInvitedRoomViewModelFactory> ongoingInvitedRoomViewModelFactoryProvider;

  private final Provider<ThemeViewModel> themeViewModelProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public OngoingGamesListViewModelFactory_Factory(
      Provider<ElectraService> electraServiceProvider,
      Provider<HorizontalDividerItemDecorationFactory> horizontalDividerItemDecorationFactoryProvider,
      Provider<OngoingHeadingViewModelFactory> ongoingHeadingViewModelFactoryProvider,
      Provider<OngoingAcceptedRoomViewModelFactory> ongoingAcceptedRoomViewModelFactoryProvider,
      Provider<OngoingInvitedRoomViewModelFactory> ongoingInvitedRoomViewModelFactoryProvider,
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<RoomManager> roomManagerProvider) {
    // Each null check is a Java assert, so it runs only with assertions enabled. Without them a
    // null provider is stored here and rejected later, when the OngoingGamesListViewModelFactory
    // constructor's own check throws NullPointerException with that provider's index.
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
    assert horizontalDividerItemDecorationFactoryProvider != null;
    this.horizontalDividerItemDecorationFactoryProvider = horizontalDividerItemDecorationFactoryProvider;
    assert ongoingHeadingViewModelFactoryProvider != null;
    this.ongoingHeadingViewModelFactoryProvider = ongoingHeadingViewModelFactoryProvider;
    assert ongoingAcceptedRoomViewModelFactoryProvider != null;
    this.ongoingAcceptedRoomViewModelFactoryProvider = ongoingAcceptedRoomViewModelFactoryProvider;
    assert ongoingInvitedRoomViewModelFactoryProvider != null;
    this.ongoingInvitedRoomViewModelFactoryProvider = ongoingInvitedRoomViewModelFactoryProvider;
    assert themeViewModelProvider != null;
    this.themeViewModelProvider = themeViewModelProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
  }

  /**
   * The argument order must match the OngoingGamesListViewModelFactory constructor, which numbers
   * its checks 1 to 7 in this same order. No two of the seven parameters share a type, so a
   * mismatch fails to compile rather than swapping values.
   */
  @Override
  public OngoingGamesListViewModelFactory get() {
    return new OngoingGamesListViewModelFactory(
        electraServiceProvider,
        horizontalDividerItemDecorationFactoryProvider,
        ongoingHeadingViewModelFactoryProvider,
        ongoingAcceptedRoomViewModelFactoryProvider,
        ongoingInvitedRoomViewModelFactoryProvider,
        themeViewModelProvider,
        roomManagerProvider);
  }

  /**
   * Static way to get a Factory without naming this class's constructor. It wraps the seven
   * providers in a new instance and does nothing else.
   */
  public static Factory<OngoingGamesListViewModelFactory> create(
      Provider<ElectraService> electraServiceProvider,
      Provider<HorizontalDividerItemDecorationFactory> horizontalDividerItemDecorationFactoryProvider,
      Provider<OngoingHeadingViewModelFactory> ongoingHeadingViewModelFactoryProvider,
      Provider<OngoingAcceptedRoomViewModelFactory> ongoingAcceptedRoomViewModelFactoryProvider,
      Provider<OngoingInvitedRoomViewModelFactory> ongoingInvitedRoomViewModelFactoryProvider,
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<RoomManager> roomManagerProvider) {
    return new OngoingGamesListViewModelFactory_Factory(
        electraServiceProvider,
        horizontalDividerItemDecorationFactoryProvider,
        ongoingHeadingViewModelFactoryProvider,
        ongoingAcceptedRoomViewModelFactoryProvider,
        ongoingInvitedRoomViewModelFactoryProvider,
        themeViewModelProvider,
        roomManagerProvider);
  }
}
