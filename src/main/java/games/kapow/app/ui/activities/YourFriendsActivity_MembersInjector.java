/*
 * Fills a YourFriendsActivity's five fields: three factories (FbLoginHandlerFactory,
 * FbReAuthenticateViewModelFactory, YourFriendsListViewModelFactory), TimedEventDoorUtils and
 * PopupManager. Providers are passed once to the constructor, or to create, which forwards them in
 * the same order, and are read afresh by every injectMembers call. No per-activity state is kept,
 * so one instance can inject any number of activities.
 */
package games.kapow.app.ui.activities;

import dagger.MembersInjector;

import games.kapow.app.modules.PopupManager;
import games.kapow.app.ui.handlers.FbLoginHandlerFactory;
import games.kapow.app.ui.view_models.FbReAuthenticateViewModelFactory;
import games.kapow.app.ui.view_models.YourFriendsListViewModelFactory;
import games.kapow.medusa.TimedEventDoorUtils;

import javax.inject.Provider;

public final class YourFriendsActivity_MembersInjector
    implements MembersInjector<YourFriendsActivity> {
  private final Provider<FbLoginHandlerFactory> fbLoginHandlerFactoryProvider;

  private final Provider<FbReAuthenticateViewModelFactory> fbReAuthenticateViewModelFactoryProvider;

  private final Provider<YourFriendsListViewModelFactory> yourFriendsListViewModelFactoryProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  private final Provider<PopupManager> popupManagerProvider;

  /**
   * Each parameter has its own Provider type argument, so passing providers in the wrong order
   * fails to compile rather than injecting the wrong object.
   */
  public YourFriendsActivity_MembersInjector(
      Provider<FbLoginHandlerFactory> fbLoginHandlerFactoryProvider,
      Provider<FbReAuthenticateViewModelFactory> fbReAuthenticateViewModelFactoryProvider,
      Provider<YourFriendsListViewModelFactory> yourFriendsListViewModelFactoryProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<PopupManager> popupManagerProvider) {
    // The asserts are checked only when assertions are enabled; otherwise a null provider is kept
    // and throws at its get() call.
    assert fbLoginHandlerFactoryProvider != null;
    this.fbLoginHandlerFactoryProvider = fbLoginHandlerFactoryProvider;
    assert fbReAuthenticateViewModelFactoryProvider != null;
    this.fbReAuthenticateViewModelFactoryProvider = fbReAuthenticateViewModelFactoryProvider;
    assert yourFriendsListViewModelFactoryProvider != null;
    this.yourFriendsListViewModelFactoryProvider = yourFriendsListViewModelFactoryProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
    assert popupManagerProvider != null;
    this.popupManagerProvider = popupManagerProvider;
  }

  public static MembersInjector<YourFriendsActivity> create(
      Provider<FbLoginHandlerFactory> fbLoginHandlerFactoryProvider,
      Provider<FbReAuthenticateViewModelFactory> fbReAuthenticateViewModelFactoryProvider,
      Provider<YourFriendsListViewModelFactory> yourFriendsListViewModelFactoryProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<PopupManager> popupManagerProvider) {
    return new YourFriendsActivity_MembersInjector(
        fbLoginHandlerFactoryProvider,
        fbReAuthenticateViewModelFactoryProvider,
        yourFriendsListViewModelFactoryProvider,
        timedEventDoorUtilsProvider,
        popupManagerProvider);
  }

  /**
   * Calling this again on the same activity re-fetches all five objects and overwrites each field.
   */
  @Override
  public void injectMembers(YourFriendsActivity instance) {
    // Null is refused before any get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Example: if yourFriendsListViewModelFactoryProvider.get() throws, the first two fields are
    // already assigned while timedEventDoorUtils and popupManager keep their prior values.
    instance.fbLoginHandlerFactory = fbLoginHandlerFactoryProvider.get();
    instance.fbReAuthenticateViewModelFactory = fbReAuthenticateViewModelFactoryProvider.get();
    instance.yourFriendsListViewModelFactory = yourFriendsListViewModelFactoryProvider.get();
    instance.timedEventDoorUtils = timedEventDoorUtilsProvider.get();
    instance.popupManager = popupManagerProvider.get();
  }
}
