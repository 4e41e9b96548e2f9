/*
 * Checks that invite data arriving with the install changes what the main screen does after
 * sign-in. Each test launches the app and feeds maps to the tracker taken from the application
 * component. It then signs in a new user on a new device id and builds MainActivity with
 * Robolectric. The first test sends a map with no invite, then a room invite, then a tournament
 * map, and expects the room invite to be acted on. The second test sends only a tournament id and
 * expects the next screen to carry it.
 */
package games.kapow.app.app_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import android.app.Activity;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.services.OnboardingService;
import games.kapow.app.ui.activities.MainActivity;
import games.kapow.app.ui.activities.TournamentActivity;

/** The invite that came with the install, as AppsFlyer hands its conversion data, is offered after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AppsFlyerTrackerTest {

    @Test
    public void aRoomInviteShowsTheInvitersChallengeOnTheMainScreen() throws Exception {
        AppStart.launch();
        AppsFlyerTracker tracker = KapowApplication.getApplicationComponent().appsFlyerTracker();
        OnboardingService onboarding = KapowApplication.getApplicationComponent().onboardingService();
        // This map has no room or tournament keys; the test still expects the room invite sent
        // after it to be taken.
        tracker.onInstallConversionDataLoaded(Collections.singletonMap("af_status", "Organic"));   // no invite
        Map<String, String> invite = new HashMap<>();
        invite.put("room_jid", "a5room@rooms.kapow.local");
        invite.put("game_id", "tictactoe");
        invite.put("inviter_guid", "seed-asha");
        tracker.onInstallConversionDataLoaded(invite);
        // The invite may not be stored at once, so this polls until the onboarding service holds a
        // game name. That way the tournament map below arrives only after the invite is in place.
        waitFor(() -> !onboarding.getInvitedGameName().isEmpty());
        tracker.onInstallConversionDataLoaded(Collections.singletonMap("tournament_id", "snake-weekly"));   // once only

        Activity main = signInAndOpenMain("a5-room");
        // The challenge is a support DialogFragment found by this tag; if it is missing, the next
        // line fails with a NullPointerException rather than an assertion.
        DialogFragment challenge = (DialogFragment) ((AppCompatActivity) main).getSupportFragmentManager()
                .findFragmentByTag("InviterGameChallengeDialog");
        String shown = AppStart.text(challenge.getDialog().getWindow().getDecorView());
        // Passing the shown text as the message reports what the dialog did say. It must name both
        // the seeded inviter and the game's display name.
        assertTrue(shown, shown.contains("Asha Rao") && shown.contains("Tic Tac Toe"));
        // The tournament map sent after the room invite leaves no stored tournament id behind.
        assertEquals("", onboarding.getInvitedTournamentId());
    }

    @Test
    public void aTournamentInviteOpensTheTournamentOnTheMainScreen() throws Exception {
        AppStart.launch();
        OnboardingService onboarding = KapowApplication.getApplicationComponent().onboardingService();
        KapowApplication.getApplicationComponent().appsFlyerTracker()
                .onInstallConversionDataLoaded(Collections.singletonMap("tournament_id", "ttt-next"));
        Activity main = signInAndOpenMain("a5-tournament");
        // The main screen starts another activity at once, and the invite's tournament id travels
        // in that intent under TOURNAMENT_ID_KEY.
        assertEquals("ttt-next", AppStart.next(main).getIntent().getStringExtra(TournamentActivity.TOURNAMENT_ID_KEY));
        // Once the main screen has passed the id on, the onboarding service no longer holds it.
        assertEquals("", onboarding.getInvitedTournamentId());
    }

    /**
     * A random UUID makes both the ANDROID_ID and the sign-in token new for each call. For
     * example, 'a5-room' gives device 'device-a5-room' plus the UUID, and token 'fb-a5-room-' plus
     * the UUID. setup() runs create, start, post-create, resume and visible, so any dialog added
     * on start is present when this returns.
     */
    private static Activity signInAndOpenMain(String name) throws Exception {
        String unique = UUID.randomUUID().toString();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + name + unique);
        AppStart.signIn("fb-" + name + "-" + unique);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Each pass runs the main looper's tasks due within 50 ms, then sleeps 50 ms. The test fails
     * with 'timed out' once 40 seconds have passed. A condition that is already true returns
     * without any looping.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 40000; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }
}
