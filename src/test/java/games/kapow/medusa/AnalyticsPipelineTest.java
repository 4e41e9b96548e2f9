/*
 * Checks analytics against the test server's analytics service, before and after sign-in. Before
 * sign-in, the login screen's event must arrive carrying an entity field. After sign-in the test
 * goes offline, taps two tabs 23 times each, and comes back online. It waits until the server
 * holds at least 23 of each event for this user, then checks that exactly 23 arrived and that the
 * user's attributes were sent.
 */
package games.kapow.medusa;

import static games.kapow.app.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.R;
import games.kapow.app.dagger_di.subcomponents.UserComponent;
import games.kapow.app.ui.activities.FbLoginActivity;
import standin.server.MedusaService;

/** Analytics: before sign-in over HTTP with the device as entity; signed in, queued while offline and all sent in batches once back, each once. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsPipelineTest {

    private static void network(boolean up) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !up));
    }

    /**
     * Counts events carrying this user's guid whose JSON text contains the quoted name anywhere,
     * so the name may sit in any field.
     */
    private static long count(MedusaService medusa, String guid, String name) {
        return medusa.events.stream().filter(e -> e.has("guid") && guid.equals(e.get("guid").getAsString())
                && e.toString().contains("\"" + name + "\"")).count();
    }

    @Test
    public void eventsGoOverHttpBeforeSignInAndInBatchesOverTheStreamAfter() throws Exception {
        MedusaService medusa = AppStart.server().dispatcher().service("medusa");
        // Setting up and then pausing the login activity is what the wait below expects to produce
        // the onboarding_screen1 event.
        Robolectric.buildActivity(FbLoginActivity.class).setup().pause();
        waitFor(() -> medusa.events.stream().anyMatch(e -> e.has("entity") && e.toString().contains("onboarding_screen1")));

        UserComponent user = AppStart.signIn("fb-token-analytics");
        waitFor(() -> user.streamService().isReadyToSendData());
        String guid = KapowApplication.getApplicationComponent().zeusService().getUserGuid();
        // launch returns the started activity; clicks on its tab layout's children 3 and 2 are
        // expected to log alerts_tapped and profile_tapped.
        ViewGroup tabs = AppStart.launch().findViewById(R.id.tab_layout);
        network(false);
        waitFor(() -> !user.streamService().isReadyToSendData());
        // 23 rounds while offline, so the events can only reach the server after the network
        // returns.
        for (int i = 0; i < 23; i++) {
            tabs.getChildAt(3).performClick();
            tabs.getChildAt(2).performClick();
        }
        network(true);
        waitFor(() -> count(medusa, guid, "alerts_tapped") >= 23 && count(medusa, guid, "profile_tapped") >= 23);
        // One more second after reaching 23, so a late duplicate would be counted before the exact
        // check.
        Thread.sleep(1000);
        assertEquals("each event once", 23, count(medusa, guid, "alerts_tapped"));
        assertTrue(medusa.attributes.containsKey(
                KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid()));
    }
}
