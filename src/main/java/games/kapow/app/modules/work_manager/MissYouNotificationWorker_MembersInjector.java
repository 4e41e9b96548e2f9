/*
 * Injects three dependencies into an existing MissYouNotificationWorker by assigning its fields
 * directly, so those fields must be reachable from this package. The constructor or create stores
 * three providers. Each injectMembers call asks every provider for a value and writes it into the
 * matching field.
 */
package games.kapow.app.modules.work_manager;

import dagger.MembersInjector;

import games.kapow.app.modules.ClientNotificationsManager;
import games.kapow.feedback.FeedbackService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class MissYouNotificationWorker_MembersInjector implements MembersInjector<MissYouNotificationWorker> {
  private final Provider<FeedbackService> feedbackServiceProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<ClientNotificationsManager> clientNotificationsManagerProvider;

  public MissYouNotificationWorker_MembersInjector(
      Provider<FeedbackService> feedbackServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<ClientNotificationsManager> clientNotificationsManagerProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and first fails inside injectMembers.
    assert feedbackServiceProvider != null;
    this.feedbackServiceProvider = feedbackServiceProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert clientNotificationsManagerProvider != null;
    this.clientNotificationsManagerProvider = clientNotificationsManagerProvider;
  }

  /**
   * Static alternative to the constructor that returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<MissYouNotificationWorker> create(
      Provider<FeedbackService> feedbackServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<ClientNotificationsManager> clientNotificationsManagerProvider) {
    return new MissYouNotificationWorker_MembersInjector(
        feedbackServiceProvider, zeusServiceProvider, clientNotificationsManagerProvider);
  }

  @Override
  public void injectMembers(MissYouNotificationWorker instance) {
    // A null target is refused before any provider is called, so no dependency is resolved for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order, with a fresh get() on every injection; if the zeus provider
    // throws, feedbackService is already set and clientNotificationsManager is not.
    instance.feedbackService = feedbackServiceProvider.get();
    instance.zeusService = zeusServiceProvider.get();
    instance.clientNotificationsManager = clientNotificationsManagerProvider.get();
  }
}
