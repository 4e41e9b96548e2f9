/*
 * Checks that a notification action, sent to the splash screen, routes to the alerts tab, the
 * tournament screen, the main screen alone, or nothing. Each action sends its id to the medusa
 * service, which the test awaits at the end. The actions need a launched app, a signed-in user and
 * a ready stream first.
 */
package games.kapow.app.ui.activities;

import static games.kapow.app.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import games.kapow.utils.ui.custom_views.NoEndSwipeViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import games.kapow.app.AppStart;
import games.kapow.app.R;
import games.kapow.app.app_utils.DeepLinkingResolver;
import games.kapow.app.dagger_di.subcomponents.UserComponent;
import standin.server.MedusaService;

/** A notification's action enters at the splash screen and routes to the tab or screen that its link names. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionsTest {

    /**
     * Builds the splash screen with a notification-action intent. If the splash starts another
     * activity, that activity is built from the started intent and returned. If it starts none,
     * the result is null.
     */
    public static Activity act(String url, String notificationId) throws Exception {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).setAction("notificationAction")
                .putExtra("notificationId", notificationId).putExtra("templateId", "invite")
                .putExtra("actionType", "message_tile").putExtra("actionUrl", DeepLinkingResolver.Companion.parseActionUrl(url));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // The class named in the started intent is loaded by reflection, so whichever screen the
        // splash chose is set up with that same intent.
        return next == null ? null : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void notificationActionsOpenTheTabOrScreenTheyName() throws Exception {
        AppStart.launch();
        UserComponent user = AppStart.signIn("fb-token-actions");
        // The actions are sent only once the user's stream reports it can send data.
        waitFor(() -> user.streamService().isReadyToSendData());

        Activity alerts = act("kapow://alerts", "n-alerts");
        // Index 3 of the main screen's pager is the tab that the alerts link selects.
        assertEquals(3, ((NoEndSwipeViewPager) alerts.findViewById(R.id.view_pager)).getCurrentItem());

        Activity main = act("kapow://tournament/open?tournamentId=snake-weekly", "n-tournament");
        // The tournament screen starts after the main screen is set up. The peek waits without
        // taking the intent, and the next line takes it.
        waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent tournament = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TournamentActivity.class.getName(), tournament.getComponent().getClassName());

        // A room link without its room opens the main screen and nothing more; "dismiss" opens nothing.
        assertNull(Shadows.shadowOf(act("kapow://room/open?gameId=snake", "n-room")).getNextStartedActivity());
        // A dismiss action makes the splash start nothing, so act returns null.
        assertNull(act("kapow://dismiss", "n-dismiss"));

        MedusaService medusa = AppStart.server().dispatcher().service("medusa");
        // Each id is awaited on its own, so the events may arrive in any order.
        for (String id : new String[] {"n-alerts", "n-tournament", "n-room", "n-dismiss"}) {
            waitFor(() -> medusa.events.stream().anyMatch(e -> e.toString().contains(id)));
        }
    }
}
