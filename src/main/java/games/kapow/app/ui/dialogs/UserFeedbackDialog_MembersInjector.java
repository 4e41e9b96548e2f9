/*
 * Assigns the feedbackService, userFeedbackHandler, eventUtils and timedEventDoorUtils fields of a
 * UserFeedbackDialog from four providers captured at construction. Values are pulled from the
 * providers only inside injectMembers, one field at a time in that order. A dialog must therefore
 * be injected before it uses any of them, and a provider that throws leaves the remaining fields
 * unset.
 */
package games.kapow.app.ui.dialogs;

import dagger.MembersInjector;

import games.kapow.app.ui.handlers.UserFeedbackHandler;
import games.kapow.feedback.FeedbackService;
import games.kapow.medusa.EventUtils;
import games.kapow.medusa.TimedEventDoorUtils;

import javax.inject.Provider;

public final class UserFeedbackDialog_MembersInjector
    implements MembersInjector<UserFeedbackDialog> {
  private final Provider<FeedbackService> feedbackServiceProvider;

  private final Provider<UserFeedbackHandler> userFeedbackHandlerProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  public UserFeedbackDialog_MembersInjector(
      Provider<FeedbackService> feedbackServiceProvider,
      Provider<UserFeedbackHandler> userFeedbackHandlerProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    // These asserts are active only when assertions are enabled at runtime.
    assert feedbackServiceProvider != null;
    this.feedbackServiceProvider = feedbackServiceProvider;
    assert userFeedbackHandlerProvider != null;
    this.userFeedbackHandlerProvider = userFeedbackHandlerProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
  }

  public static MembersInjector<UserFeedbackDialog> create(
      Provider<FeedbackService> feedbackServiceProvider,
      Provider<UserFeedbackHandler> userFeedbackHandlerProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    return new UserFeedbackDialog_MembersInjector(
        feedbackServiceProvider,
        userFeedbackHandlerProvider,
        eventUtilsProvider,
        timedEventDoorUtilsProvider);
  }

  @Override
  public void injectMembers(UserFeedbackDialog instance) {
    // Rejecting a null dialog first means no provider is queried for a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injectMembers call asks each provider again, so whether two dialogs share instances
    // depends on how the providers are bound.
    instance.feedbackService = feedbackServiceProvider.get();
    instance.userFeedbackHandler = userFeedbackHandlerProvider.get();
    instance.eventUtils = eventUtilsProvider.get();
    instance.timedEventDoorUtils = timedEventDoorUtilsProvider.get();
  }
}
