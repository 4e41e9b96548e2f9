package games.kapow.app.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.ui.fragments.GameListBottomSheetFragment;
import standin.server.StandInServer;
import standin.server.World;

/** F1, F2 and F4: the friends screen lists the stand-in's friends with their online status, as presence pushes change it. */
@RunWith(RobolectricTestRunner.class)
public class YourFriendsActivityTest {
    @Test
    public void listsFriendsAndFollowsPresencePushes() throws Exception {
        StandInServer server = AppStart.server();
        String tag = Long.toString(System.nanoTime(), 36);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "f1" + tag);
        AppStart.signIn("fb-token-f1-" + tag);
        String me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        Activity screen = Robolectric.buildActivity(YourFriendsActivity.class).setup().get();
        // Two new players join; the stand-in befriends them with everyone and pushes a roster update.
        World world = server.world();
        World.Profile dan = world.join("dan" + tag + "@" + World.DOMAIN, "Dan", "F" + tag, "IN");
        world.join("eve" + tag + "@" + World.DOMAIN, "Eve", "F" + tag, "IN");
        waitFor(screen, "Dan F" + tag + "\nOnline more than a day ago", "Eve F" + tag + "\nOnline more than a day ago");

        // Dan comes online; a presence push for a jid that is no friend changes nothing.
        dan.lastSeen = world.now();
        server.dispatcher().push(me, "O_MESSAGE", "{\"payloads\":{\"olympus.presence.server.database.model"
                + ".notifications.PresenceNotification\":{\"friendsPresence\":[{\"jid\":\"" + dan.jid
                + "\",\"lastSeenTimestamp\":" + dan.lastSeen + "},{\"jid\":\"nobody" + tag + "@" + World.DOMAIN
                + "\",\"lastSeenTimestamp\":" + dan.lastSeen + "}]}}}");
        waitFor(screen, "Dan F" + tag + "\nOnline\n", "Eve F" + tag + "\nOnline more than a day ago");
        assertFalse(AppStart.text(screen.getWindow().getDecorView()).contains("nobody"));
    }

    @Test
    public void challengesAFriendToAGameFromTheGamesSheet() throws Exception {
        StandInServer server = AppStart.server();
        String tag = Long.toString(System.nanoTime(), 36);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "f2" + tag);
        AppStart.signIn("fb-token-f2-" + tag);
        String me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        World.Profile cy = server.world().join("cy" + tag + "@" + World.DOMAIN, "Cy", "F" + tag, "IN");
        AppStart.launch(); // the main screen syncs the games
        Activity screen = Robolectric.buildActivity(YourFriendsActivity.class).setup().get();
        waitFor(screen, "Cy F" + tag);
        click(screen.getWindow().getDecorView(), "Cy F" + tag);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(GameListBottomSheetFragment.class.getName());
        click(sheet.getDialog().getWindow().getDecorView(), "Tic Tac Toe");
        long end = System.currentTimeMillis() + 40_000;
        while (server.world().rooms.values().stream().noneMatch(room -> room.gameId.equals("tictactoe")
                && room.players.containsKey(me) && room.players.containsKey(cy.jid))) {
            assertTrue("no room with the friend:\n" + AppStart.text(screen.getWindow().getDecorView()), System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    @Test
    public void asksToReconnectFacebookWhenTheSessionHasExpired() throws Exception {
        StandInServer server = AppStart.server();
        String tag = Long.toString(System.nanoTime(), 36);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "f4" + tag);
        AppStart.signIn("fb-token-f4-" + tag);
        String me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        server.world().profile(me).facebookSessionExpired = true;
        // A new player's roster push makes the app fetch the friends again; the stand-in refuses them.
        server.world().join("di" + tag + "@" + World.DOMAIN, "Di", "F" + tag, "IN");
        Activity screen = Robolectric.buildActivity(YourFriendsActivity.class).setup().get();
        waitFor(screen, "Login");
        assertFalse(AppStart.text(screen.getWindow().getDecorView()).contains("Di F" + tag));
    }

    /** Taps the row that shows this text: its first part that takes a tap. */
    private static void click(View screen, String label) {
        View view = find(screen, label);
        while (tappable(view) == null) view = (View) view.getParent();
        tappable(view).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View tappable(View view) {
        if (view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tappable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void scrollToTop(View view) {
        if (view instanceof RecyclerView) ((RecyclerView) view).scrollToPosition(0);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollToTop(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void waitFor(Activity screen, String... texts) throws InterruptedException {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(40);
        String text = "";
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // A row added above the top one scrolls out of view: the list is read from its top.
            scrollToTop(screen.getWindow().getDecorView());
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
