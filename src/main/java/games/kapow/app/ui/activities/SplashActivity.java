/*
 * Routes launch and notification-tap intents to the next screen. A plain launch picks MainActivity
 * or FbLoginActivity by the onboarding service's signed-in flag; a "notificationAction" intent
 * hides its notification, collapses the shade, usually opens the screen its ActionUrl names, then
 * logs an actioned event and marks the inbox item read. Injection in onCreate must come before
 * either path, since both read the injected fields.
 */
package games.kapow.app.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import games.kapow.app.KapowApplication;
import games.kapow.app.app_utils.DeepLinkingResolver;
import games.kapow.app.services.OnboardingService;
import games.kapow.base_ui.BaseActivity;
import games.kapow.medusa.EventConstants;
import games.kapow.medusa.EventProteusUtils;
import games.kapow.notification_center.models.ActionUrl;
import games.kapow.utils.NotificationUtils;
import games.kapow.zeus.ZeusService;

import java.util.HashMap;

import javax.inject.Inject;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class SplashActivity extends BaseActivity {

  private static final Logger logger = LoggerFactory.getTrimmer(SplashActivity.class.getSimpleName());

  @Inject OnboardingService onboardingService;
  @Inject ZeusService zeusService;
  @Inject EventProteusUtils eventProteusUtils;
  @Inject NotificationUtils notificationUtils;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(2131034148);
    KapowApplication.getApplicationComponent().inject(this);

    Intent intent = getIntent();

    // Intents with any other action go to handleIntent, which acts only on "notificationAction";
    // for anything else no screen is started and this activity stays open.
    if (intent == null || Intent.ACTION_MAIN.equals(intent.getAction())) {
      navigateToStartupActivity();
    } else {
      handleIntent(intent);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A new intent delivered to an existing instance skips the signed-in routing and is only
    // checked for a notification action.
    handleIntent(intent);
  }

  private void handleIntent(Intent intent) {
    if ("notificationAction".equals(intent.getAction())) {
      handleNotificationIntentData(intent);
    }
  }

  private void handleNotificationIntentData(Intent intent) {
    String notificationId = intent.getStringExtra("notificationId");
    ActionUrl actionUrl = (ActionUrl) intent.getSerializableExtra("actionUrl");
    String actionType = intent.getStringExtra("actionType");
    String templateId = intent.getStringExtra("templateId");
    // The bundle carries notificationId and templateId into the extras of whatever screen is
    // opened next.
    Bundle bundle = new Bundle();
    bundle.putString("notificationId", notificationId);
    bundle.putString("templateId", templateId);

    if (notificationId != null) {
      notificationUtils.hideNotification(notificationId);
    }

    collapseNotificationBar();

    // A dismiss action only clears the notification; anything else opens a screen
    if (!(actionUrl != null && actionUrl.getPath() == ActionUrl.Path.DISMISS)) {
      createIntentAndStartActivity(actionUrl, bundle);
    }

    eventProteusUtils.sendNotificationActionedEvent(notificationId, templateId, EventConstants.Source.NOTIFICATION, actionType, zeusService.getUserGuid());
    markInboxItemAsRead(notificationId);
  }

  @SuppressLint("CheckResult")
  private void markInboxItemAsRead(String notificationId) {
    // Without a user component the inbox update is skipped; the returned subscription is not kept,
    // which is why CheckResult is suppressed, and success or error is only logged.
    if (KapowApplication.getUserComponent() != null) {
      KapowApplication.getUserComponent().notificationCenterService().markInboxItemAsRead(notificationId)
          .subscribe(() -> logger.debug(notificationId + " marked as read"),
                     throwable -> logger.error(throwable.toString()));
    }
  }

  private void collapseNotificationBar() {
    Intent collapseNotificationBarIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    sendBroadcast(collapseNotificationBarIntent);
  }

  private void createIntentAndStartActivity(ActionUrl actionUrl, Bundle bundle) {
    // A missing user component sends the user to FbLoginActivity instead of the requested screen,
    // even when the ActionUrl names one.
    if (KapowApplication.getUserComponent() == null) {
      launchSignUpActivity();
    } else {
      final Intent intent;
      if (actionUrl != null) {
        intent = DeepLinkingResolver.getIntentFromActionUrl(this, actionUrl);
      } else {
        intent = new Intent(getBaseContext(), MainActivity.class);
        intent.putExtra("action", new ActionUrl("kapow", ActionUrl.Path.ROOMS_TAB, new HashMap<>()));
      }

      intent.putExtras(bundle);
      startActivity(intent);
      // finish removes the splash from the back stack, so Back from the opened screen does not
      // return here.
      finish();
    }
  }

  private void launchSignUpActivity() {
    Intent intent = new Intent(getBaseContext(), FbLoginActivity.class);
    startActivity(intent);
    finish();
  }

  private void startStartupClass(Class<? extends Activity> startupClass) {
    // Example: MainActivity gets a 1000 ms delay; any other class, here FbLoginActivity, gets 0,
    // which still runs only after the current main-thread message, such as onCreate, returns.
    long delay = 0;
    if (startupClass == MainActivity.class) {
      delay = 1000;
    }

    new Handler(getMainLooper()).postDelayed(() -> {
      Intent intent = new Intent(this, startupClass);
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(intent);
      finish();
    }, delay);
  }

  private void navigateToStartupActivity() {
    boolean isSignedIn = onboardingService.isSignedIn();

    if (!isSignedIn) {
      startStartupClass(FbLoginActivity.class);
    } else {
      startStartupClass(MainActivity.class);
    }
  }
}
