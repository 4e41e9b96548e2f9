/*
 * Checks under Robolectric that the invite screen shows the referral credit and that its share
 * action starts a chooser whose wrapped text holds the signed-in user's first name. The server
 * starts, the device id is set and the user signs in before the screen is built.
 */
package games.kapow.app.ui.activities;

import static games.kapow.app.AppStart.shows;
import static games.kapow.app.AppStart.tap;
import static games.kapow.app.AppStart.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;

/** The invite screen shows the stand-in's referral credit and shares its invite message. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void showsTheReferralCreditAndSharesTheInvite() throws Exception {
        AppStart.server();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "f31d2e3f4b5c");
        // nanoTime makes the token differ from run to run.
        AppStart.signIn("fb-token-f3-" + System.nanoTime());
        String first = KapowApplication.getApplicationComponent().zeusService().getUserFirstName();
        Activity screen = Robolectric.buildActivity(InviteActivity.class).setup().get();
        View decor = screen.getWindow().getDecorView();
        shows(decor, "earn \u20b950 each");

        tap(decor, "More Options");
        Intent[] chooser = new Intent[1];
        // The chooser may start after the tap returns, so the poll keeps its result in a
        // one-element array that the lambda may assign.
        waitFor(() -> (chooser[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains(first));
    }
}
