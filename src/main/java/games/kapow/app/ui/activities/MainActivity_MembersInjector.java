/*
 * Supplies a MainActivity with ten services, dialog managers and handlers by pulling each one from
 * its stored provider. The constructor, or the static create that only forwards to it, captures
 * the providers once; injectMembers can then be called for any number of activity instances and
 * writes straight into their package-visible fields. Nothing is cached here, so whether two
 * activities share an object is decided by each provider's binding.
 */
package games.kapow.app.ui.activities;

import dagger.MembersInjector;

import games.kapow.app.modules.EnableNotificationsDialogManager;
import games.kapow.app.modules.GenericDialogFragmentManager;
import games.kapow.app.modules.PopupManager;
import games.kapow.app.services.OnboardingService;
import games.kapow.app.ui.handlers.GameInitHandler;
import games.kapow.app.ui.handlers.NavigationHandler;
import games.kapow.feedback.FeedbackService;
import games.kapow.medusa.EventUtils;
import games.kapow.notification_center.NotificationCenterService;
import games.kapow.tournament.TournamentService;

import javax.inject.Provider;

/**
 * Holds ten providers, one per injected field of MainActivity, and never replaces them after
 * construction.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<OnboardingService> onboardingServiceProvider;

  private final Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider;

  private final Provider<NotificationCenterService> notificationCenterServiceProvider;

  private final Provider<GameInitHandler> gameInitHandlerProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<FeedbackService> feedbackServiceProvider;

  private final Provider<EnableNotificationsDialogManager> enableNotificationsDialogManagerProvider;

  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  private final Provider<PopupManager> popupManagerProvider;

  /**
   * Every parameter has a distinct Provider type argument, so passing providers in the wrong order
   * fails to compile rather than injecting the wrong object into a field.
   */
  public MainActivity_MembersInjector(
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider,
      Provider<NotificationCenterService> notificationCenterServiceProvider,
      Provider<GameInitHandler> gameInitHandlerProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<FeedbackService> feedbackServiceProvider,
      Provider<EnableNotificationsDialogManager> enableNotificationsDialogManagerProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<PopupManager> popupManagerProvider) {
    // Each assert checks only when assertions are enabled at run time; otherwise a null provider
    // is kept and the failure moves to its get() in injectMembers, e.g. a null eventUtilsProvider
    // throws there after the first four fields are already set.
    assert onboardingServiceProvider != null;
    this.onboardingServiceProvider = onboardingServiceProvider;
    assert genericDialogFragmentManagerProvider != null;
    this.genericDialogFragmentManagerProvider = genericDialogFragmentManagerProvider;
    assert notificationCenterServiceProvider != null;
    this.notificationCenterServiceProvider = notificationCenterServiceProvider;
    assert gameInitHandlerProvider != null;
    this.gameInitHandlerProvider = gameInitHandlerProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert feedbackServiceProvider != null;
    this.feedbackServiceProvider = feedbackServiceProvider;
    assert enableNotificationsDialogManagerProvider != null;
    this.enableNotificationsDialogManagerProvider = enableNotificationsDialogManagerProvider;
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
    assert navigationHandlerProvider != null;
    this.navigationHandlerProvider = navigationHandlerProvider;
    assert popupManagerProvider != null;
    this.popupManagerProvider = popupManagerProvider;
  }

  /**
   * Static entry point that forwards its arguments unchanged to the constructor and returns the
   * result typed as the MembersInjector interface.
   */
  public static MembersInjector<MainActivity> create(
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider,
      Provider<NotificationCenterService> notificationCenterServiceProvider,
      Provider<GameInitHandler> gameInitHandlerProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<FeedbackService> feedbackServiceProvider,
      Provider<EnableNotificationsDialogManager> enableNotificationsDialogManagerProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<PopupManager> popupManagerProvider) {
    return new MainActivity_MembersInjector(
        onboardingServiceProvider,
        genericDialogFragmentManagerProvider,
        notificationCenterServiceProvider,
        gameInitHandlerProvider,
        eventUtilsProvider,
        feedbackServiceProvider,
        enableNotificationsDialogManagerProvider,
        tournamentServiceProvider,
        navigationHandlerProvider,
        popupManagerProvider);
  }

  /**
   * Calling this twice on one activity fetches from every provider again and overwrites each
   * field.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected before any provider is touched, so no get() side effects happen
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom, calling each provider once per injection; an exception from
    // any get() stops the rest, leaving later fields as they were.
    instance.onboardingService = onboardingServiceProvider.get();
    instance.genericDialogFragmentManager = genericDialogFragmentManagerProvider.get();
    instance.notificationCenterService = notificationCenterServiceProvider.get();
    instance.gameInitHandler = gameInitHandlerProvider.get();
    instance.eventUtils = eventUtilsProvider.get();
    instance.feedbackService = feedbackServiceProvider.get();
    instance.enableNotificationsDialogManager = enableNotificationsDialogManagerProvider.get();
    instance.tournamentService = tournamentServiceProvider.get();
    instance.navigationHandler = navigationHandlerProvider.get();
    instance.popupManager = popupManagerProvider.get();
  }
}
