package games.kapow.app.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import standin.server.StandInServer;
import standin.server.World;

/** F1: the friends screen lists the stand-in's friends with their online status, as presence pushes change it. */
@RunWith(RobolectricTestRunner.class)
public class YourFriendsActivityTest {
    @Test
    public void listsFriendsAndFollowsPresencePushes() throws Exception {
        StandInServer server = AppStart.server();
        String tag = Long.toString(System.nanoTime(), 36);
        AppStart.signIn("fb-token-f1-" + tag);
        String me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        // Two new players join; the stand-in befriends them with everyone and pushes a roster update.
        World world = server.world();
        World.Profile ana = world.join("ana" + tag + "@" + World.DOMAIN, "Ana", "F" + tag, "IN");
        world.join("bo" + tag + "@" + World.DOMAIN, "Bo", "F" + tag, "IN");
        Activity screen = Robolectric.buildActivity(YourFriendsActivity.class).setup().get();
        waitFor(screen, "Ana F" + tag + "\nOnline more than a day ago", "Bo F" + tag + "\nOnline more than a day ago");

        // Ana comes online; a presence push for a jid that is no friend changes nothing.
        ana.lastSeen = world.now();
        server.dispatcher().push(me, "O_MESSAGE", "{\"payloads\":{\"olympus.presence.server.database.model"
                + ".notifications.PresenceNotification\":{\"friendsPresence\":[{\"jid\":\"" + ana.jid
                + "\",\"lastSeenTimestamp\":" + ana.lastSeen + "},{\"jid\":\"nobody" + tag + "@" + World.DOMAIN
                + "\",\"lastSeenTimestamp\":" + ana.lastSeen + "}]}}}");
        waitFor(screen, "Ana F" + tag + "\nOnline\n", "Bo F" + tag + "\nOnline more than a day ago");
        assertFalse(AppStart.text(screen.getWindow().getDecorView()).contains("nobody"));
    }

    private static void waitFor(Activity screen, String... texts) throws InterruptedException {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(40);
        String text = "";
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            text = AppStart.text(screen.getWindow().getDecorView());
            boolean all = true;
            for (String expected : texts) {
                all &= text.contains(expected);
            }
            if (all) return;
            Thread.sleep(100);
        }
        assertTrue("screen shows " + String.join(", ", texts) + ":\n" + text, false);
    }
}
