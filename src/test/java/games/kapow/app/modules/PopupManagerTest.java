package games.kapow.app.modules;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.dagger_di.subcomponents.UserComponent;
import games.kapow.app.ui.activities.MainActivity;
import standin.server.World;

/** A tournament win that the stand-in settles and pushes shows the winning popup, once. */
@RunWith(RobolectricTestRunner.class)
public class PopupManagerTest {

    @Test
    public void aWinThatTheStandInPushesShowsTheWinningPopupOnce() throws Exception {
        UserComponent user = AppStart.signIn("fb-token-e9-win");
        Activity launched = AppStart.launch();
        // The stand-in pushes the win to the user's stream once a request after the tournament's end settles it.
        AppStart.waitFor(() -> user.streamService().isReadyToSendData());
        String me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        World world = AppStart.server().world();
        long hour = 3_600_000L;
        World.Tournament cup = world.addTournament("e9-cup", "E9 Cup", "snake", "daily", System.currentTimeMillis() - hour, hour + 10_000L);
        try {
            for (String player : new String[] {me, "seed-ben@kapow.local"}) {
                cup.subscribers.add(player);
                cup.scores.put(player, player.equals(me) ? 300L : 200L);
            }
            // The main screen stores the running tournament; at its end the app fetches the tournaments again.
            // The user has left the launched main screen for it: as in the app, one main screen is started.
            reflector(ActivityReflector.class, launched).performPause();
            reflector(ActivityReflector.class, launched).performStop(true, "left");
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            AppCompatActivity main = screen.get();
            DialogFragment[] popup = new DialogFragment[1];
            AppStart.waitFor(() -> (popup[0] = (DialogFragment) main.getSupportFragmentManager()
                    .findFragmentByTag("WinningPopupDialog")) != null);
            String shown = AppStart.shows(popup[0].getDialog().getWindow().getDecorView(), "300");
            assertTrue(shown, shown.contains("₹100"));

            // Seen once, it stays closed on the next start.
            screen.pause().stop();
            AppCompatActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Thread.sleep(2000);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertNull(again.getSupportFragmentManager().findFragmentByTag("WinningPopupDialog"));
        } finally {
            world.tournaments.remove("e9-cup");
        }
    }
}
