/*
 * Application entry point that, when the process starts, sets up leak detection, crash reporting,
 * logging and the Dagger ApplicationComponent in a fixed order. It keeps the component in a static
 * field that the rest of the app reads. Config must load before the component is built, because
 * the module providers read AppConfig. It also watches activity resumes to show or close the
 * update blocker screen. It turns foreground and background changes into session-time and app-open
 * events, sent through the user component when one exists and otherwise through the app component.
 */
package games.kapow.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.crashlytics.android.Crashlytics;
import com.squareup.leakcanary.LeakCanary;
import com.twitter.sdk.android.core.Twitter;

import games.kapow.AlertsComponent;
import games.kapow.alerts.AlertsConnector;
import games.kapow.alerts.TemplateService;
import games.kapow.app.broadcast_receivers.ConnectivityBroadcastReceiver;
import games.kapow.app.dagger_di.module.RoomModule;
import games.kapow.app.dagger_di.subcomponents.UserComponent;
import games.kapow.app.modules.ConfigModule;
import games.kapow.app.services.OnboardingService;
import games.kapow.app.ui.activities.UpdateBlockerActivity;
import games.kapow.config_module.AppConfig;
import games.kapow.heracles.GameDownloadService;
import games.kapow.logging.LoggingConfiguration;
import games.kapow.logging.UncaughtExceptionLogger;
import games.kapow.medusa.EventConstants;
import games.kapow.utils.rxjava.RxJavaUtils;
import games.kapow.zeus.ZeusService;

import io.fabric.sdk.android.Fabric;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class KapowApplication extends MultiDexApplication implements AlertsComponent {
  static {
    // Runs once when the class loads, before onCreate, so the compat vector-from-resources setting
    // is on before any activity inflates resources.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  /**
   * Assigned once in onCreate. The static getter returns null before then, and in the LeakCanary
   * analyzer process.
   */
  private static ApplicationComponent applicationComponent;
  /**
   * Changes only through setRoomModule and is null until some caller sets it.
   */
  private static RoomModule roomModule;

  @Override
  public void onCreate() {
    super.onCreate();

    // In the analyzer process onCreate returns before the component is built, so
    // getApplicationComponent stays null there.
    if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
      }

      LeakCanary.install(this);
      Fabric.with(this, new Crashlytics());
      RxJavaUtils.setupErrorHandler();

      Twitter.initialize(this);

      // The builder sets no detections, so this replaces any earlier VM policy with one that
      // checks nothing.
      StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
      StrictMode.setVmPolicy(builder.build());
      // init
      initHighPriorityDependencies();
      // Built only after initHighPriorityDependencies has loaded config, because providers such as
      // the UA info and stream config read AppConfig.
      ApplicationModule applicationModule = new ApplicationModule(this);
      applicationComponent = DaggerApplicationComponent.builder().applicationModule(applicationModule).build();
      // Must come after applicationComponent is assigned, since it reads services from the static
      // field.
      initMidPriorityDependencies();

      registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
          // A single field shared by all activities, so each pause disposes whatever subscription
          // the latest resume set.
          private Disposable updateObservable;

          @Override
          public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
          }

          @Override
          public void onActivityStarted(Activity activity) {
          }

          @Override
          public void onActivityResumed(Activity activity) {
              // Subscribes on every resume. A true value opens the blocker over any other screen,
              // and a false value closes the blocker if it is the resumed activity.
              updateObservable = applicationComponent.updateService().getCriticalUpdateAvailableObservable().subscribe(isCriticalUpdateAvailable -> {
                  if (isCriticalUpdateAvailable && !(activity instanceof UpdateBlockerActivity)) {
                      Intent intent = new Intent(activity, UpdateBlockerActivity.class);
                      // SINGLE_TOP stops a second blocker from starting when one is already on
                      // top.
                      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                      activity.startActivity(intent);
                  } else if (!isCriticalUpdateAvailable && activity instanceof UpdateBlockerActivity) {
                      activity.finish();
                  }
              });
          }

          @Override
          public void onActivityPaused(Activity activity) {
              // Pairs with the subscribe in onActivityResumed, so a paused activity stops reacting
              // to update changes.
              updateObservable.dispose();
          }

          @Override
          public void onActivityStopped(Activity activity) {
          }

          @Override
          public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
          }

          @Override
          public void onActivityDestroyed(Activity activity) {
          }
      });
      registerForAppForegroundUpdate();

      // Registered on the Application, so the receiver lives for the whole process rather than for
      // one activity.
      registerReceiver(new ConnectivityBroadcastReceiver(),
              new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  @Override
  public AlertsConnector alertsConnector() {
    // The deep-linking resolver serves as the AlertsConnector.
    return applicationComponent.deepLinkingResolver();
  }

  @Override
  public TemplateService templateService() {
    return applicationComponent.templateService();
  }

  private void initMidPriorityDependencies() {
    // These accessors are called only for the side effect of building the services during startup;
    // their results are discarded.
    applicationComponent.remoteConfigHelper();
    applicationComponent.analyticsManager();
    applicationComponent.appForegroundMonitor();
    applicationComponent.updateService();
    applicationComponent.appsFlyerTracker();
    // Starts the local HTTP server with the games storage root directory as its argument.
    applicationComponent.localhostHttpServer().startServer(new File(GameDownloadService.getGamesStorageRootPath(this)));

    OnboardingService onboardingService  = applicationComponent.onboardingService();
    // Post-auth components are set up here only for a user who is already signed in.
    if (onboardingService.isSignedIn()) {
      onboardingService.initPostAuthComponents();
    }
  }

  private void initHighPriorityDependencies() {
    ConfigModule.init(getAssets());

    // Read after ConfigModule.init, so the log level comes from the loaded config.
    String logLevel = AppConfig.getS("log.level");
    LoggingConfiguration.configure(getApplicationContext(), "Vadapow", logLevel);
  }

  /**
   * Static and reads applicationComponent, so it needs onCreate to have run. It also dereferences
   * getUserJid() directly, so ZeusService must return a user jid.
   */
  public static void initErrorReporter() {
      ZeusService zeusService = applicationComponent.zeusService();
      String userIdentifier = zeusService.getUserJid().getGuid();
      String email = zeusService.getUserEmail();

      Crashlytics.getInstance().core.setUserIdentifier(userIdentifier);
      Crashlytics.getInstance().core.setUserEmail(email);
      // The display name is the first and last name joined by a space; for example, first A and
      // last B give A B.
      Crashlytics.getInstance().core.setUserName(zeusService.getUserFirstName()+ " " +  zeusService.getUserLastName());

      UncaughtExceptionLogger.install();
  }

  public static ApplicationComponent getApplicationComponent() {
        return applicationComponent;
  }

  /**
   * Delegates to OnboardingService. A null result means no user component, and the event helpers
   * below use that to fall back to app-level helpers.
   */
  public static UserComponent getUserComponent() {
        return OnboardingService.getUserComponent();
  }

  public static RoomModule getRoomModule() {
    return roomModule;
  }

  public static void setRoomModule(RoomModule newRoomModule) {
    roomModule = newRoomModule;
  }

  private void registerForAppForegroundUpdate() {
      // Every move to the foreground starts the session timer and sends one app-open event with
      // its source. Both notification cases share the same source.
      getApplicationComponent().appForegroundMonitor().addForegroundEventHandler((state)  -> {
          switch (state) {
              case NEW_INSTANCE_TO_FG:
                  getApplicationComponent().timedEventProteusUtils().appSessionStarted();
                  sendAppOpenEvent(EventConstants.Source.APP_OPEN_NEW);
                  break;
              case SWITCHED_TO_FG:
                  getApplicationComponent().timedEventProteusUtils().appSessionStarted();
                  sendAppOpenEvent(EventConstants.Source.APP_OPEN_RUNNING);
                  break;
              case NEW_INSTANCE_TO_FG_VIA_NOTIFICATION:
                  getApplicationComponent().timedEventProteusUtils().appSessionStarted();
                  sendAppOpenEvent(EventConstants.Source.APP_OPEN_VIA_NOTIFICATION);
                  break;
              case SWITCHED_TO_FG_VIA_NOTIFICATION:
                  getApplicationComponent().timedEventProteusUtils().appSessionStarted();
                  sendAppOpenEvent(EventConstants.Source.APP_OPEN_VIA_NOTIFICATION);
                  break;
              case SWITCHED_TO_BG:
                  // Going to the background ends session-time tracking; all other states are
                  // ignored.
                  stopTrackingAppSessionTimeEvent();
                  break;
              default:
                  break;
          }
      });
  }

  private void sendAppOpenEvent(EventConstants.Source source) {
    // With a user component, the user-scoped event helper sends the event. Otherwise the AppsFlyer
    // helper sends it with null as its second argument.
    if (KapowApplication.getUserComponent() != null) {
      KapowApplication.getUserComponent().eventUtils().sendAppOpenedEvent(source);
    } else {
      getApplicationComponent().appsFlyerEventUtils().sendAppOpenedEvent(source, null);
    }
  }

  /**
   * Session start is always recorded on the app-level timed helper, but the end goes to the
   * user-scoped helper whenever a user component exists.
   */
  private void stopTrackingAppSessionTimeEvent() {
    if (getUserComponent() != null) {
      getUserComponent().timedEventUtils().appSessionEnded();
    } else {
      getApplicationComponent().timedEventProteusUtils().appSessionEnded();
    }
  }
}
