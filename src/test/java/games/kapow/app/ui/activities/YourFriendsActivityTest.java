package games.kapow.app.ui.activities;

import static games.kapow.app.AppStart.tapRow;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.facebook.Profile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.ui.fragments.GameListBottomSheetFragment;
import standin.server.StandInServer;
import standin.server.World;

/** The friends screen lists the stand-in's friends with their online status, as presence pushes change it. */
@RunWith(RobolectricTestRunner.class)
public class YourFriendsActivityTest {
    @After
    public void signOutOfFacebook() {
        // Facebook's session is the process's: the next test's login screen starts without one.
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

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
        tapRow(screen.getWindow().getDecorView(), "Cy F" + tag);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(GameListBottomSheetFragment.class.getName());
        tapRow(sheet.getDialog().getWindow().getDecorView(), "Tic Tac Toe");
        AppStart.waitFor(() -> server.world().rooms.values().stream().anyMatch(room -> room.gameId.equals("tictactoe")
                && room.players.containsKey(me) && room.players.containsKey(cy.jid)));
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

        // Renewed on Facebook, the same user logs in again from the card: the friends come and the card goes.
        server.world().profile(me).facebookSessionExpired = false;
        Profile.setCurrentProfile(new Profile("fb-f4" + tag, "F4", null, null, "F4", null));
        AppStart.tap(screen.getWindow().getDecorView(), "Login");
        AppStart.facebookAnswers(screen, FbLoginActivityTest.token("fb-token-f4-" + tag));
        waitFor(screen, "Di F" + tag);
        AppStart.waitFor(() -> !AppStart.text(screen.getWindow().getDecorView()).contains("Login"));
    }

    /** Waits for the screen to show the texts, its lists read from their tops (a row added above the top
     * one scrolls out of view). */
    private static void waitFor(Activity screen, String... texts) throws Exception {
        View decor = screen.getWindow().getDecorView();
        AppStart.waitFor(() -> {
            scrollToTop(decor);
            return Arrays.stream(texts).allMatch(AppStart.text(decor)::contains);
        });
    }

    private static void scrollToTop(View view) {
        if (view instanceof RecyclerView) ((RecyclerView) view).scrollToPosition(0);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollToTop(((ViewGroup) view).getChildAt(i));
        }
    }
}
