/*
 * Declares the app-wide Dagger component that is built from ApplicationModule. Its inject methods
 * fill the @Inject members of the listed activities, worker and dialog. Its accessor methods hand
 * out shared services. KapowApplication builds one instance at startup, keeps it in a static field
 * and reads services from it.
 */
package games.kapow.app;

import dagger.Component;

import games.kapow.alerts.TemplateService;
import games.kapow.app.app_utils.AppsFlyerTracker;
import games.kapow.app.app_utils.DeepLinkingResolver;
import games.kapow.app.dagger_di.module.UserModule;
import games.kapow.app.dagger_di.subcomponents.UserComponent;
import games.kapow.app.modules.work_manager.SignUpRemindWorker;
import games.kapow.app.services.OnboardingService;
import games.kapow.app.ui.activities.FbLoginActivity;
import games.kapow.app.ui.activities.GenericWebViewActivity;
import games.kapow.app.ui.activities.SplashActivity;
import games.kapow.app.ui.dialogs.EnableAutostartDialog;
import games.kapow.firebase.AnalyticsManager;
import games.kapow.firebase.RemoteConfigHelper;
import games.kapow.medusa.AppsFlyerEventUtils;
import games.kapow.medusa.EventProteusUtils;
import games.kapow.medusa.TimedEventProteusUtils;
import games.kapow.update.UpdateService;
import games.kapow.utils.AppForegroundMonitor;
import games.kapow.utils.LocalhostHttpServer;
import games.kapow.utils.event.EventBus;
import games.kapow.utils.network.NetworkUtils;
import games.kapow.zeus.ZeusService;

import javax.inject.Singleton;

@Singleton
@Component(
    modules = {ApplicationModule.class}
)
public interface ApplicationComponent {
  // Each inject overload fills the @Inject members of the object passed in, so it must run before
  // those members are read.
  void inject(SplashActivity splashActivity);

  void inject(FbLoginActivity fbLoginActivity);

  void inject(SignUpRemindWorker signUpRemindWorker);

  void inject(GenericWebViewActivity genericWebViewActivity);

  void inject(EnableAutostartDialog enableAutostartDialog);

  OnboardingService onboardingService();

  UpdateService updateService();

  TemplateService templateService();

  AnalyticsManager analyticsManager();

  EventBus eventBus();

  EventProteusUtils eventProteusUtils();

  NetworkUtils networkUtils();

  AppForegroundMonitor appForegroundMonitor();

  LocalhostHttpServer localhostHttpServer();

  RemoteConfigHelper remoteConfigHelper();

  AppsFlyerTracker appsFlyerTracker();

  ZeusService zeusService();

  AppsFlyerEventUtils appsFlyerEventUtils();

  TimedEventProteusUtils timedEventProteusUtils();

  // Creates a child UserComponent from the given UserModule. The child can use every binding of
  // this component as well as its own.
  UserComponent plus(UserModule userModule);

  DeepLinkingResolver deepLinkingResolver();
}
