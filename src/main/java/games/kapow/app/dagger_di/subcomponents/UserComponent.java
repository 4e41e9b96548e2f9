/*
 * Exposes user-level services, such as the stream, presence, roster and messaging services and
 * StreamConnectionUtils, to code that asks for them directly. Through its inject overloads it
 * fills the injected members of four workers, three dialogs and one fragment. plus opens a child
 * ActivityComponent from an ActivityModule.
 */
package games.kapow.app.dagger_di.subcomponents;

import games.kapow.apollo_client.MessagingService;
import games.kapow.app.app_utils.AutoGameDownloader;
import games.kapow.app.dagger_di.module.ActivityModule;
import games.kapow.app.modules.work_manager.MissYouNotificationWorker;
import games.kapow.app.modules.work_manager.TournamentStartedRemindWorker;
import games.kapow.app.modules.work_manager.TournamentStartedSecondRemindWorker;
import games.kapow.app.modules.work_manager.YourTurnDigestRemindWorker;
import games.kapow.app.services.NotificationService;
import games.kapow.app.ui.dialogs.ExpandedTrophyDialog;
import games.kapow.app.ui.dialogs.UserFeedbackDialog;
import games.kapow.app.ui.dialogs.WinningPopupDialog;
import games.kapow.app.ui.fragments.NotificationsFragment;
import games.kapow.electra.ElectraService;
import games.kapow.feedback.FeedbackService;
import games.kapow.gsm.GsmService;
import games.kapow.history.HistoryService;
import games.kapow.kratos.KratosService;
import games.kapow.kuber.KuberService;
import games.kapow.medusa.EventUtils;
import games.kapow.medusa.MedusaService;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.notification_center.NotificationCenterService;
import games.kapow.pontus.PontusService;
import games.kapow.presence.PresenceService;
import games.kapow.push.RavenService;
import games.kapow.roster.RosterService;
import games.kapow.stream.StreamConnectionUtils;
import games.kapow.stream.StreamService;

public interface UserComponent {
  KuberService kuberService();

  MedusaService medusaService();

  KratosService kratosService();

  FeedbackService feedbackService();

  NotificationCenterService notificationCenterService();

  RavenService ravenService();

  /**
   * StreamConnectionUtils comes from UserModule.provideStreamConnectionUtils, so obtaining it also
   * resolves an OnboardingService for its logout callback.
   */
  StreamConnectionUtils streamConnectionUtils();

  StreamService streamService();

  NotificationService notificationService();

  MessagingService messagingService();

  EventUtils eventUtils();

  GsmService gsmService();

  PontusService pontusService();

  ElectraService electraService();

  TimedEventDoorUtils timedEventUtils();

  PresenceService presenceService();

  HistoryService historyService();

  AutoGameDownloader autoGameDownloader();

  /**
   * Each worker is passed in already constructed. Its injected fields stay unset until the
   * matching inject overload is called.
   */
  void inject(TournamentStartedRemindWorker tournamentStartedRemindWorker);

  void inject(TournamentStartedSecondRemindWorker tournamentStartedSecondRemindWorker);

  void inject(MissYouNotificationWorker missYouNotificationWorker);

  void inject(YourTurnDigestRemindWorker yourTurnDigestRemindWorker);

  void inject(WinningPopupDialog winningPopupDialog);

  void inject(ExpandedTrophyDialog expandedTrophyDialog);

  void inject(NotificationsFragment notificationsFragment);

  void inject(UserFeedbackDialog userFeedbackDialog);

  /**
   * Returns a child ActivityComponent built with the given ActivityModule. The child can use
   * bindings from this component as well as from that module.
   */
  ActivityComponent plus(ActivityModule activityModule);

  RosterService rosterService();
}
