/*
 * Checks the your-games list's challenge rows and accepted rooms, each leading to the game screen.
 * challenge has the server's electra service create a room as the friend and returns the room's
 * jid; the tests then wait until the matching row shows, click it and confirm with
 * GamesListFragmentTest.gameScreenStarted. The tall screen qualifier gives the list height for its
 * rows.
 */
package games.kapow.app.ui.fragments;

import static games.kapow.app.AppStart.find;
import static games.kapow.app.AppStart.waitFor;
import static games.kapow.app.ui.fragments.GamesListFragmentTest.gameScreenStarted;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.ui.activities.MainActivity;
import games.kapow.app.ui.custom_views.ButtonWithLoadingState;
import standin.server.StandInServer;

/** Your games: a friend's challenge is accepted, and a room is opened, each to the game screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RoomsListFragmentTest {
    /**
     * Set when a test signs in; challenge needs server and the tests use me as the invited player.
     */
    private StandInServer server;
    private String me;

    /** The room that the friend makes for this game with the players named, as the stand-in answers it. */
    private String challenge(String friend, String gameId, String... players) throws Exception {
        JsonObject payload = new JsonObject();
        payload.addProperty("gameId", gameId);
        JsonArray jids = new JsonArray();
        for (String player : players) jids.add(player);
        payload.add("playerJids", jids);
        JsonObject room = (JsonObject) server.dispatcher().service("electra")
                .handle(server.dispatcher(), friend, "createRoom", payload);
        return room.get("roomJid").getAsString();
    }

    /**
     * Sign-in comes before the launch so the fragment loads this user's rooms; me keeps the bare
     * jid for server calls.
     */
    private View signInAndLaunch(String token) throws Exception {
        server = AppStart.server();
        AppStart.signIn(token);
        me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        return launch();
    }

    private static View launch() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        // The rooms list is looked up in the activity's fragment manager, and its root view is
        // what the button search walks.
        return AppStart.fragment(main.getSupportFragmentManager(), RoomsListFragment.class).getView();
    }

    /** The Accept button of the challenge row from this inviter, or null. */
    private static View button(View root, String inviter) {
        // Views that are not visible, and views that are not groups, are skipped, so a hidden row
        // never yields a button.
        if (!(root instanceof ViewGroup) || root.getVisibility() != View.VISIBLE) return null;
        ViewGroup group = (ViewGroup) root;
        View button = null;
        boolean fromInviter = false;
        // Depth first: a match in any child is returned at once; otherwise this group matches only
        // when it directly holds both a ButtonWithLoadingState and a text starting with the
        // inviter's name and " invited". For a row holding "X invited you…" and its button, that
        // button is returned; groups above the row return the row's match.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // When a group holds several such buttons, the last one is kept.
            if (child instanceof ButtonWithLoadingState) button = child;
            if (child instanceof TextView && ((TextView) child).getText().toString().startsWith(inviter + " invited")) {
                fromInviter = true;
            }
            View found = button(child, inviter);
            if (found != null) return found;
        }
        return fromInviter ? button : null;
    }

    @Test
    public void aFriendsChallengeIsAcceptedAndTheGameOpens() throws Exception {
        View screen = signInAndLaunch("fb-token-accept-challenge");
        // Ben's challenge, already accepted on another of the user's devices: the room is fetched and opened.
        JsonObject accepted = new JsonObject();
        accepted.addProperty("roomJid", challenge("seed-ben@kapow.local", "snake", me));
        waitFor(() -> button(screen, "Ben") != null);
        // The first challenge is accepted as the user directly on the server, so by the click the
        // room is already accepted.
        server.dispatcher().service("electra").handle(server.dispatcher(), me, "acceptInvite", accepted);
        button(screen, "Ben").performClick();
        gameScreenStarted();

        String room = challenge("seed-asha@kapow.local", "tictactoe", me);
        waitFor(() -> button(screen, "Asha") != null);
        button(screen, "Asha").performClick();
        gameScreenStarted();
        // The second challenge is accepted only through the app's click, and the server must
        // record the user's affiliation as ACCEPTED.
        assertEquals("ACCEPTED", server.world().rooms.get(room).affiliation(me));
    }

    @Test
    public void aRoomOfYourGamesOpens() throws Exception {
        server = AppStart.server();
        AppStart.signIn("fb-token-open-room");
        me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        // Ben's challenge, accepted on another of the user's devices before this one syncs its rooms.
        JsonObject accept = new JsonObject();
        accept.addProperty("roomJid", challenge("seed-ben@kapow.local", "snake", me));
        // Accepted before the launch, so the first rooms fetch already lists it as an accepted
        // room.
        server.dispatcher().service("electra").handle(server.dispatcher(), me, "acceptInvite", accept);
        View screen = launch();
        waitFor(() -> find(screen, "Snake") != null);
        View row = find(screen, "Snake");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        gameScreenStarted();
    }
}
