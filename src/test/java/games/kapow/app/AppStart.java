package games.kapow.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.FacebookInitProvider;
import games.kapow.app.content_providers.FileContentProvider;
import games.kapow.app.dagger_di.subcomponents.UserComponent;
import games.kapow.app.services.OnboardingService;
import games.kapow.app.ui.activities.MainActivity;
import games.kapow.app.ui.activities.SplashActivity;
import games.kapow.notification_center.models.ActionUrl;
import games.kapow.utils.network.NetworkUtils;
import games.kapow.utils.network.objects.NetworkState;
import standin.server.StandInServer;
import to.talk.utils.threading.ExecutorUtils;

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
    /** The app that the last test started, and its screens not yet destroyed, each with its state
     * (1 created, 2 started, 3 resumed). */
    private static ApplicationComponent app;
    private static final Map<Activity, Integer> screens = new LinkedHashMap<>();
    /** The windows of the last test's app (Robolectric gives each test new ones). */
    private static WindowManagerGlobal windows;

    /** One stand-in per test run, on 8080 (HTTP), 5222 (RTLS) and 5223 (TLS), trusted by the JVM; the
     * device's id set and the manifest's providers installed. */
    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = new StandInServer(8080, 5222, 5223, new File("target/standin-keystore.p12"));
            System.setProperty("javax.net.ssl.trustStore", server.keyStore().getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", StandInServer.KEY_STORE_PASSWORD);
        }
        if (device != RuntimeEnvironment.getApplication()) {
            // The main thread's Choreographer, with which every window draws, is the same in each test.
            // A frame that it was asked for as the last test ended went with that test's looper queue;
            // it would wait for it for ever, and the barrier that each window puts before the looper's
            // messages until it is drawn would stay: the main looper would run nothing more.
            ReflectionHelpers.setField(Choreographer.getInstance(), "mFrameScheduled", false);
            end();
            device = RuntimeEnvironment.getApplication();
            app = KapowApplication.getApplicationComponent();
            windows = WindowManagerGlobal.getInstance();
            device.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity screen, Bundle state) { screens.put(screen, 1); }
                public void onActivityStarted(Activity screen) { screens.put(screen, 2); }
                public void onActivityResumed(Activity screen) { screens.put(screen, 3); }
                public void onActivityPaused(Activity screen) { screens.put(screen, 2); }
                public void onActivityStopped(Activity screen) { screens.put(screen, 1); }
                public void onActivitySaveInstanceState(Activity screen, Bundle state) {}
                public void onActivityDestroyed(Activity screen) { screens.remove(screen); }
            });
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
            Robolectric.setupContentProvider(FacebookInitProvider.class, "games.kapow.app.FacebookInitProvider");
            Robolectric.setupContentProvider(FileContentProvider.class, "games.kapow.app.FileContentProvider");
        }
        return server;
    }

    /**
     * Ends the last test's app, whose process Android would have ended: its screens are left and
     * destroyed (their polls and observers end with them) and their windows removed (a binding of a
     * removed view waits for its window to show again), and the network goes away, on which the app
     * closes its users' streams. The app no longer works beside the next test's app.
     */
    private static void end() throws Exception {
        if (app == null) return;
        for (Map.Entry<Activity, Integer> screen : new ArrayList<>(screens.entrySet())) {
            ActivityReflector lifecycle = reflector(ActivityReflector.class, screen.getKey());
            if (screen.getValue() > 2) lifecycle.performPause();
            if (screen.getValue() > 1) lifecycle.performStop(true, "ended");
            lifecycle.performDestroy();
        }
        screens.clear();
        for (ViewRootImpl window : new ArrayList<ViewRootImpl>(ReflectionHelpers.getField(windows, "mRoots"))) {
            // A drawing that the window asked for as the last test ended went with that test's looper
            // queue, and its barrier with it: removing the window would remove that barrier again.
            try {
                ReflectionHelpers.callInstanceMethod(window, "unscheduleTraversals");
            } catch (IllegalStateException barrierGone) {
            }
            if (window.getView() != null) windows.removeView(window.getView(), true);
        }
        NetworkUtils network = app.networkUtils();
        ExecutorUtils.onAppThread(() -> network.networkStateChanged(NetworkState.Disconnected)).get();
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
        // The back end holds one account a device: each account signs in on a device of its own.
        Settings.Secure.putString(device.getContentResolver(), Settings.Secure.ANDROID_ID,
                String.format("%016x", (long) facebookToken.hashCode()));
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

    /** Idles the main looper until the view shows every expected text (the io threads and the stream
     * answer in their own time); the text shown, or a failure naming it. */
    public static String shows(View view, String... expected) throws InterruptedException {
        String shown = "";
        for (long end = System.currentTimeMillis() + 40_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            shown = text(view);
            if (Arrays.stream(expected).allMatch(shown::contains)) return shown;
        }
        throw new AssertionError("expected " + Arrays.toString(expected) + " on the screen:\n" + shown);
    }

    /** The screen's data binding: that of the layout its content view shows. */
    public static <T extends android.databinding.ViewDataBinding> T binding(Activity screen) {
        return android.databinding.DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Taps the view that shows the text, as a user's finger would: the clickable view that holds it. */
    public static void tap(View screen, String text) throws InterruptedException {
        shows(screen, text);
        View view = find(screen, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** Taps the row that shows the text where the row takes taps: its first part that has a click listener
     * (a button or tick beside the text). */
    public static void tapRow(View screen, String text) throws InterruptedException {
        shows(screen, text);
        View view = find(screen, text);
        while (tappable(view) == null) view = (View) view.getParent();
        tappable(view).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View tappable(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tappable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The view that shows exactly this text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null && found.isShown()) return found;
        }
        return null;
    }

    /** The main screen as a tap on a notification with this action opens it for the signed-in user. */
    public static MainActivity tapNotification(ActionUrl.Path path, String... query) {
        ActionUrl action = new ActionUrl("kapow", path, new HashMap<>());
        for (int i = 0; i < query.length; i += 2) action.getQueryParams().put(query[i], query[i + 1]);
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("action", action)
                .putExtra("notificationId", "n-" + path).putExtra("templateId", "t-" + path);
        return Robolectric.buildActivity(MainActivity.class, tap).setup().get();
    }

    /** The screen that this one starts, once the io threads and the stream have answered. */
    public static Activity next(Activity activity) throws Exception {
        for (long end = System.currentTimeMillis() + 40_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " started no screen");
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        System.out.println(screen.getClass().getSimpleName() + "\n" + text(screen.getWindow().getDecorView()));
    }

    /** Facebook's login screen, started by the app, hands back its result as that screen does (null: cancelled). */
    public static void facebookAnswers(Activity screen, AccessToken token) throws Exception {
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult login = started(screen, "com.facebook.FacebookActivity");
        Bundle request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request");
        Class<?> requestType = Class.forName("com.facebook.login.LoginClient$Request");
        Class<?> resultType = Class.forName("com.facebook.login.LoginClient$Result");
        Method make = token == null ? resultType.getDeclaredMethod("createCancelResult", requestType, String.class)
                : resultType.getDeclaredMethod("createTokenResult", requestType, AccessToken.class);
        make.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (android.os.Parcelable) make.invoke(null,
                request.getParcelable("request"), token == null ? "cancelled" : token));
        Shadows.shadowOf(screen).receiveResult(login.intent, token == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), login.requestCode);
        ShadowLooper.idleMainLooper();
    }

    /** The next activity that the app started of this class, if any; others started before it are passed. */
    public static ShadowActivity.IntentForResult started(Activity screen, String className) {
        ShadowActivity.IntentForResult next = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        while (next != null && !next.intent.getComponent().getClassName().equals(className)) {
            next = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        }
        return next;
    }
}
