package games.kapow.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import androidx.work.impl.WorkManagerInitializer;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import games.kapow.app.dagger_di.subcomponents.UserComponent;
import games.kapow.app.services.OnboardingService;
import games.kapow.app.ui.activities.SplashActivity;
import standin.server.StandInServer;

/**
 * The start (README): the stand-in back end on the ports of the app's config, then the app as Android
 * runs it: the manifest's application is created, its providers installed, the launcher activity
 * launched and each activity it starts followed; the screen's text is printed. Tests start the app
 * the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static StandInServer server;
    private static Application device;

    /** One stand-in per test run, on 8080 (HTTP), 5222 (RTLS) and 5223 (TLS), trusted by the JVM; the
     * device's id set and the manifest's providers installed. */
    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = new StandInServer(8080, 5222, 5223, new File("target/standin-keystore.p12"));
            System.setProperty("javax.net.ssl.trustStore", server.keyStore().getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", StandInServer.KEY_STORE_PASSWORD);
        }
        if (device != RuntimeEnvironment.getApplication()) {
            device = RuntimeEnvironment.getApplication();
            // Each Android device has its ANDROID_ID, and Android creates the manifest's providers as
            // the application starts; Robolectric does neither.
            Settings.Secure.putString(device.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1d2e3f4b5c6d7e");
            Robolectric.setupContentProvider(WorkManagerInitializer.class, "games.kapow.app.workmanager-init");
        }
        return server;
    }

    /** Launches the launcher activity and follows the activities started, to the screen that stays. */
    public static Activity launch() throws Exception {
        server();
        Activity activity = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        for (Intent next = nextStarted(activity); next != null; next = nextStarted(activity)) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        return activity;
    }

    private static Intent nextStarted(Activity activity) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Signs in as the login screen does once Facebook hands back a token: the profile is fetched from the
     * stand-in and the user's component built. Facebook's own login screen can't be reached here.
     */
    public static UserComponent signIn(String facebookToken) throws Exception {
        server();
        // Each account signs in on its own device: the stand-in, as a back end does, holds one account a device.
        Settings.Secure.putString(device.getContentResolver(), Settings.Secure.ANDROID_ID, Integer.toHexString(facebookToken.hashCode()));
        OnboardingService onboarding = KapowApplication.getApplicationComponent().onboardingService();
        AccessToken token = new AccessToken(facebookToken, "app-id", "fb-" + facebookToken, null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        onboarding.performAfterLoggingIn(onboarding.fetchProfile(token).blockingGet());
        return KapowApplication.getUserComponent();
    }

    /** Waits up to 40 s for the condition, idling the main looper meanwhile (the app works on io threads and the stream). */
    public static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 40_000; !condition.call(); Thread.sleep(100)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The screen's fragment of that class, nested ones included. */
    public static <T> T fragment(android.support.v4.app.FragmentManager manager, Class<T> type) {
        for (android.support.v4.app.Fragment fragment : manager.getFragments()) {
            Object found = type.isInstance(fragment) ? fragment : fragment(fragment.getChildFragmentManager(), type);
            if (found != null) return type.cast(found);
        }
        return null;
    }

    /** The text of the screen's visible views, one per line. */
    public static String text(View view) {
        StringBuilder text = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        System.out.println(screen.getClass().getSimpleName() + "\n" + text(screen.getWindow().getDecorView()));
    }
}
