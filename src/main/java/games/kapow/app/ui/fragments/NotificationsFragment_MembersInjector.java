/*
 * Fills a NotificationsFragment's notification center service, template service and timed-event
 * helper from three providers stored at construction. The fragment triggers this from its own
 * onCreate through the user component. Its onCreateView then hands the template service to the
 * adapter, so injectMembers must have run before the view is built.
 */
package games.kapow.app.ui.fragments;

import dagger.MembersInjector;

import games.kapow.alerts.TemplateService;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.notification_center.NotificationCenterService;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<NotificationCenterService> notificationCenterServiceProvider;

  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  public NotificationsFragment_MembersInjector(
      Provider<NotificationCenterService> notificationCenterServiceProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    assert notificationCenterServiceProvider != null;
    this.notificationCenterServiceProvider = notificationCenterServiceProvider;
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<NotificationCenterService> notificationCenterServiceProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    return new NotificationsFragment_MembersInjector(notificationCenterServiceProvider, templateServiceProvider, timedEventDoorUtilsProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in the constructor's argument order, not in their declaration order in
    // the fragment. The order does not matter, because nothing here reads one field to set
    // another.
    instance.notificationCenterService = notificationCenterServiceProvider.get();
    instance.templateService = templateServiceProvider.get();
    instance.timedEventDoorUtils = timedEventDoorUtilsProvider.get();
  }
}
