/*
 * Tests the login screen. The first test makes one login attempt per outcome, in order: offline,
 * cancelled, a declined permission, a device already holding another account, and success on a
 * fresh device id. facebookAnswers feeds each login result, and token builds the access token. The
 * second test swipes the onboarding carousel and expects one screen-time event per card. The third
 * follows the support mail intent, reads the zipped logs through the file provider, and checks
 * that a path outside the app's files is refused. swipe, device, shows and waitFor are the touch,
 * device-id, text and polling helpers the tests share.
 */
package games.kapow.app.ui.activities;

import static games.kapow.app.AppStart.facebookAnswers;
import static games.kapow.app.AppStart.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.R;
import games.kapow.app.content_providers.FileContentProvider;
import games.kapow.app.databinding.ActivityFbLoginBinding;
import games.kapow.zeus.ZeusService;
import standin.server.MedusaService;
import standin.server.StandInServer;

/** The login screen, from the start: the onboarding cards, signing in with Facebook, contacting support. */
@RunWith(RobolectricTestRunner.class)
public class FbLoginActivityTest {

    @Test
    public void aFacebookLoginResultSignsInThroughTheStandInAndEachRefusalShowsItsBubble() throws Exception {
        StandInServer server = AppStart.server();
        Activity screen = AppStart.launch();
        ActivityFbLoginBinding binding = AppStart.binding(screen);
        // A random suffix keeps the Facebook ids and device ids of this run apart from accounts
        // that earlier runs left on the server.
        String unique = UUID.randomUUID().toString();
        device("device-a3-" + unique);

        // Offline: the network bubble, and Facebook isn't asked.
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored below; a null active network makes the
        // device look offline.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        binding.fbLoginButton.performClick();
        // The screen's full text is the assertion message, so a failure shows which bubble
        // appeared instead.
        assertTrue(AppStart.text(binding.getRoot()), shows(binding, R.string.internet_issue));
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);

        // Cancelled in Facebook's screen: back to the button, no bubble.
        binding.fbLoginButton.performClick();
        // A null token is the result of a login cancelled in the Facebook screen.
        facebookAnswers(screen, null);
        assertTrue(AppStart.text(binding.getRoot()).contains(screen.getString(R.string.fb_login_text)));
        assertFalse(shows(binding, R.string.internet_issue));

        // A permission declined: its bubble.
        binding.fbLoginButton.performClick();
        // The token declines user_friends, so the granted list is only public_profile and email.
        facebookAnswers(screen, token("fb-a3-" + unique, "user_friends"));
        assertTrue(AppStart.text(binding.getRoot()), shows(binding, R.string.error_missing_oauth_permission));

        // Another account already signed up on this device: the stand-in refuses, with its bubble.
        AppStart.signIn("fb-a3-first-" + unique);
        binding.fbLoginButton.performClick();
        facebookAnswers(screen, token("fb-a3-" + unique));
        waitFor(() -> shows(binding, R.string.screen_message_error_user_already_registered));

        // On a phone of its own the same Facebook user signs in: profile stored, services up, main screen.
        device("device-a3-own-" + unique);
        binding.fbLoginButton.performClick();
        facebookAnswers(screen, token("fb-a3-" + unique));
        waitFor(() -> started(screen, MainActivity.class.getName()) != null);
        assertTrue(screen.isFinishing());
        ZeusService zeus = KapowApplication.getApplicationComponent().zeusService();
        // The token the app stores must equal the one in the server profile found by the user's
        // guid.
        assertEquals(server.profiles().byGuid(zeus.getUserJid().getGuid()).get("token").getAsString(), zeus.getUserToken());
        assertNotNull(KapowApplication.getUserComponent());
        // The user's services start: once the stream is up, the user's attributes reach the back end.
        MedusaService medusa = (MedusaService) server.dispatcher().service("medusa");
        // Polls until the analytics service holds attributes keyed by the user's bare JID, which
        // happens once the stream is up.
        waitFor(() -> medusa.attributes.containsKey(zeus.getUserJid().getBareJid()));
    }

    @Test
    public void swipingTheCardsSendsEachCardsScreenTimeBeforeSignIn() throws Exception {
        MedusaService medusa = (MedusaService) AppStart.server().dispatcher().service("medusa");
        Activity screen = AppStart.launch();
        View cards = AppStart.<ActivityFbLoginBinding>binding(screen).carouselView;
        // Events already recorded before the swipes are skipped, so events from other tests cannot
        // count here.
        int before = medusa.events.size();
        // A rightward swipe on the first card has no earlier card to go to, so it only checks that
        // nothing breaks.
        swipe(screen, cards, 1);   // back from the first card: it stays
        swipe(screen, cards, -1);
        swipe(screen, cards, -1);
        // The events are awaited only after the activity is paused.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(screen);
        List<String> sent = new ArrayList<>();
        // The list is rebuilt on every poll so that repeated checks do not add duplicate sources.
        waitFor(() -> {
            sent.clear();
            medusa.events.stream().skip(before).filter(event -> event.get("source").getAsString()
                    .startsWith("onboarding_screen")).forEach(event -> sent.add(event.get("source").getAsString()));
            return sent.size() >= 3;
        });
        // Sorted because the order in which the events arrive is not fixed.
        Collections.sort(sent);
        assertEquals(Arrays.asList("onboarding_screen1", "onboarding_screen2", "onboarding_screen3"), sent);
    }

    @Test
    public void contactUsOffersTheZippedLogsToAMailApp() throws Exception {
        Activity screen = AppStart.launch();
        // The fourth child (index 3) of the login container is the contact entry.
        AppStart.<ActivityFbLoginBinding>binding(screen).login.getChildAt(3).performClick();   // "Contact us"
        Intent chooser = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual mail intent as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("support@mailer.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The mail app reads the attachment through the app's provider: a zip of the log files. (Left open:
        // Robolectric on JDK 17 can't close a ParcelFileDescriptor's stream without opening java.io.)
        ZipInputStream logs = new ZipInputStream(screen.getContentResolver().openInputStream(mail.getParcelableExtra(Intent.EXTRA_STREAM)));
        ZipEntry log = logs.getNextEntry();
        assertTrue(log.getName(), log.getName().startsWith("/logs/Vadapow"));
        assertTrue(logs.readAllBytes().length > 0);
        // The provider serves the app's own files only.
        assertThrows(FileNotFoundException.class, () -> screen.getContentResolver().openInputStream(
                Uri.parse(FileContentProvider.CONTENT_URI + "/..%2Fshared_prefs")));
    }

    /** A finger's swipe across the view, to the left (-1) or to the right (1). */
    private static void swipe(Activity screen, View view, int direction) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The gesture starts at the vertical centre, 20% of the width away from the centre on the
        // side opposite the direction. For example, with width 1000 at x 0 and direction -1, it
        // starts at 700.
        float y = at[1] + view.getHeight() / 2f, from = at[0] + view.getWidth() * (0.5f - direction * 0.2f);
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves, 10 ms apart, each 4% of the width further on. With width 1000 and direction
        // -1, the finger goes 660, 620, and so on down to 300.
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + direction * view.getWidth() * 0.04f * i, y, 0));
        }
        // Lifts at 40% of the width from the start, 110 ms after touching down.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, from + direction * view.getWidth() * 0.4f, y, 0));
        // Two seconds of looper time let the carousel finish its page animation before the next
        // swipe.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** A Facebook token with the app's permissions granted, less those declined. */
    static AccessToken token(String token, String... declined) {
        // Starts from the three permissions and removes the declined ones; the declined list is
        // also passed on separately as declined permissions.
        List<String> granted = new ArrayList<>(Arrays.asList("public_profile", "email", "user_friends"));
        granted.removeAll(Arrays.asList(declined));
        // The application id is "0", the user id is "user-" plus the token, and the expiry and
        // refresh dates are null.
        return new AccessToken(token, "0", "user-" + token, granted, Arrays.asList(declined),
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
    }

    private static void device(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private static boolean shows(ActivityFbLoginBinding binding, int message) {
        // Runs 100 ms of queued main-looper work, so a bubble posted by the last click is in the
        // view tree before the text is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return AppStart.text(binding.getRoot()).contains(binding.getRoot().getContext().getString(message));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms with a 20-second deadline. The deadline is checked before each idle of
        // the main looper, and running past it fails with "timed out".
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }
}
