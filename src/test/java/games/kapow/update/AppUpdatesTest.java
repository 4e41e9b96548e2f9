/*
 * Drives the app's version check end to end against the server from AppStart.server(). The test
 * publishes a release, signs in, launches the main screen and fakes a network return so the app
 * checks again. An optional release brings up an "Update" control whose tap opens the store
 * listing. A release that requires the new version starts UpdateBlockerActivity, whose own Update
 * tap starts a view intent. A later release that accepts this version finishes the blocker. The
 * server's release setting outlives the test, so finally resets it.
 */
package games.kapow.update;

import static games.kapow.app.AppStart.waitFor;
import static games.kapow.app.ui.dialogs.FeedbackDialogsTest.withText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import games.kapow.app.AppStart;
import games.kapow.app.ui.activities.UpdateBlockerActivity;
import standin.server.StandInServer;

/** The version check: an optional update shows in the top bar, a critical one blocks the app; both lead to the store. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdatesTest {

    /**
     * Sends a "no connectivity" broadcast and then a plain one, so a receiver sees the network
     * drop and come back; the test relies on this to make the app repeat its checks.
     */
    private static void networkComesBack() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Climbs from the view showing the text to the nearest ancestor with a click listener, because
     * the label itself may sit inside a clickable container. It then clicks and returns the intent
     * the screen started, or null if none.
     */
    private static Intent tap(Activity screen, String text) {
        View view = withText(screen.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        return Shadows.shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void anOptionalUpdateShowsInTheTopBarAndACriticalOneBlocksTheApp() throws Exception {
        StandInServer server = AppStart.server();
        try {
            // A newer release with no second value: the test expects only the optional prompt, not
            // a block.
            server.releaseVersion("99.0", null);
            AppStart.signIn("fb-token-updates");
            Activity main = AppStart.launch();
            networkComesBack();
            // The check runs asynchronously after the broadcast, so this polls until the text
            // appears.
            waitFor(() -> withText(main.getWindow().getDecorView(), "Update") != null);
            assertEquals("market://details?id=games.kapow.app", tap(main, "Update").getDataString());

            // The second value now equals the new release, which the test expects to block the
            // running version.
            server.releaseVersion("99.0", "99.0");
            networkComesBack();
            // Peeking leaves the intent in place; getNextStartedActivity then takes it.
            waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
            Intent blocker = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(UpdateBlockerActivity.class.getName(), blocker.getComponent().getClassName());
            // The blocker is built from the exact intent the app started, so anything it carries
            // reaches the screen.
            Activity blocked = Robolectric.buildActivity(UpdateBlockerActivity.class, blocker).setup().get();
            assertEquals(Intent.ACTION_VIEW, tap(blocked, "Update").getAction());

            // A release that lets this version run again lifts the block.
            server.releaseVersion("99.0", "1.0");
            networkComesBack();
            // isFinishing turns true once the blocker closes itself after the third check.
            waitFor(blocked::isFinishing);
        } finally {
            // Clears both values so later tests on the same server start with no release pending.
            server.releaseVersion(null, null);
        }
    }
}
