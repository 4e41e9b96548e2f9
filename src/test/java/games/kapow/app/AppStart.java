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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import androidx.work.impl.WorkManagerImpl;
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
    private static int devices;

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
            // Each Android device has its own ANDROID_ID (each test's is a new device, as the stand-in keeps
            // one account a device), and Android creates the manifest's providers as the application
            // starts; Robolectric does neither.
            Settings.Secure.putString(device.getContentResolver(), Settings.Secure.ANDROID_ID,
                    String.format("5a1d2e3f%08x", ++devices));
            // A new application is a new process on Android: no one's component is left from the last one
            // (the test's fresh device has no one signed in), and WorkManager starts with it.
            ReflectionHelpers.setStaticField(OnboardingService.class, "userComponent", null);
            ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
            WorkManagerImpl.setDelegate(null);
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
        OnboardingService onboarding = KapowApplication.getApplicationComponent().onboardingService();
        AccessToken token = new AccessToken(facebookToken, "app-id", "fb-" + facebookToken, null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        onboarding.performAfterLoggingIn(onboarding.fetchProfile(token).blockingGet());
        return KapowApplication.getUserComponent();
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

    /** Waits up to 20 s for what the app does on its own threads, idling the main looper meanwhile. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        System.out.println(screen.getClass().getSimpleName() + "\n" + text(screen.getWindow().getDecorView()));
    }
}
