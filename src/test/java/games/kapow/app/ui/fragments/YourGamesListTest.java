/*
 * Checks the your-games tab built from rooms placed straight into the server's World: the
 * your-turn, waiting and invited lists, a pushed turn change, abandoning, the all-challenges and
 * recently-finished screens, the collapsible challenge section, and the empty and offline states.
 * signIn must come before room, since room reads world and the created rooms use me; rooms are
 * stored before launch so the first fetch already sees them. Checks go through the fragment's data
 * binding and count, which reads adapter item counts rather than laid-out children.
 */
package games.kapow.app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.R;
import games.kapow.app.ui.activities.AllGameChallengesActivity;
import games.kapow.app.ui.activities.RecentlyFinishedRoomsActivity;
import games.kapow.app.databinding.ActivityAllGameChallengesBinding;
import games.kapow.app.databinding.ActivityRecentlyFinishedRoomsBinding;
import games.kapow.app.databinding.FragmentRoomsListBinding;
import games.kapow.app.databinding.ItemAcceptedRoomRowBinding;
import standin.server.World;

/** "Your games": the stand-in's rooms of the signed-in user, as the launcher opens them. */
@RunWith(RobolectricTestRunner.class)
public class YourGamesListTest {
    /**
     * Jids of seeded players used as the other side of the rooms.
     */
    private static final String ASHA = "seed-asha@kapow.local", BEN = "seed-ben@kapow.local";
    /**
     * Filled by signIn and used by room and by the assertions.
     */
    private World world;
    private String me;

    private void signIn(String token) throws Exception {
        world = AppStart.server().world();
        AppStart.signIn(token);
        me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
    }

    private FragmentRoomsListBinding launch() throws Exception {
        FragmentActivity main = (FragmentActivity) AppStart.launch();
        // DataBindingUtil.getBinding returns the binding already attached to the fragment's root
        // view, giving named access to its lists.
        return DataBindingUtil.getBinding(AppStart.fragment(main.getSupportFragmentManager(), RoomsListFragment.class).getView());
    }

    @Test
    public void listsRoomsByTurnAndChallengesAndFollowsATurnPush() throws Exception {
        signIn("fb-token-d1-rooms");
        // A room whose next player is the user goes to your turn, one whose next player is the
        // other goes to waiting, and an INVITED room made by someone else is a challenge: one of
        // each.
        room(me, ASHA, "ACCEPTED", me);
        World.Room waiting = room(me, BEN, "ACCEPTED", BEN);
        room("seed-chen@kapow.local", me, "INVITED", "seed-chen@kapow.local");
        FragmentRoomsListBinding rooms = launch();
        AppStart.waitFor(() -> count(rooms.yourTurnRoomsList) == 1 && count(rooms.waitingRoomsList) == 1
                && count(rooms.invitedRoomsList) == 1);
        // The challenge row names its creator by first name and the game as Tic Tac Toe.
        assertTrue(AppStart.text(rooms.getRoot()).contains("Chen invited you to Tic Tac Toe"));

        // Ben plays: the stand-in pushes the turn change, and the room moves to "your turn".
        waiting.nextPlayerJid = me;
        JsonObject turn = new JsonObject();
        turn.addProperty("roomJid", waiting.roomJid);
        turn.addProperty("playerJid", me);
        // The push reaches the user as an O_MESSAGE whose body is World.gameData for the room,
        // sent by the other player, of type TURN_CHANGE with the room and the new player.
        AppStart.server().dispatcher().push(me, "O_MESSAGE", world.gameData(waiting, BEN, "TURN_CHANGE", turn).toString());
        // The moved room joins the one already there: your turn goes from 1 to 2 and waiting from
        // 1 to 0.
        AppStart.waitFor(() -> count(rooms.yourTurnRoomsList) == 2 && count(rooms.waitingRoomsList) == 0);
    }

    @Test
    public void abandoningAGameLeavesTheRoomAtTheStandIn() throws Exception {
        signIn("fb-token-d2-abandon");
        World.Room kept = room(me, ASHA, "ACCEPTED", ASHA);
        // kept is made one second older, and the steps below rely on the list then putting the
        // newer room gone at row 0 and kept at row 1.
        kept.lastActivity -= 1000;
        World.Room gone = room(me, BEN, "ACCEPTED", BEN);
        FragmentRoomsListBinding rooms = launch();
        AppStart.waitFor(() -> count(rooms.waitingRoomsList) == 2);

        // A room the stand-in no longer has can't be left: the row stays and offers to abandon again.
        world.rooms.remove(gone.roomJid);
        ItemAcceptedRoomRowBinding row = DataBindingUtil.getBinding(rooms.waitingRoomsList.getChildAt(0));
        clickAbandon(rooms.waitingRoomsList, 0);
        // The buttons hide as soon as the request starts and show again when it fails, while the
        // row stays in the list.
        assertFalse(row.getAbandonGameVm().getShowButtons().get());
        AppStart.waitFor(() -> row.getAbandonGameVm().getShowButtons().get());
        assertEquals(2, count(rooms.waitingRoomsList));

        // Row 1 is kept, still on the server, so leaving succeeds, the list shrinks to one and the
        // server marks the user LEFT.
        clickAbandon(rooms.waitingRoomsList, 1);
        AppStart.waitFor(() -> count(rooms.waitingRoomsList) == 1);
        assertEquals("LEFT", kept.affiliation(me));
    }

    @Test
    public void allChallengesShowsEveryChallengeWhereTheTabShowsThree() throws Exception {
        signIn("fb-token-d4-challenges");
        // Four invitations from the same creator, one more than the tab shows.
        for (int i = 0; i < 4; i++) {
            room("seed-chen@kapow.local", me, "INVITED", "seed-chen@kapow.local");
        }
        FragmentRoomsListBinding rooms = launch();
        AppStart.waitFor(() -> count(rooms.invitedRoomsList) == 3);
        find(rooms.getRoot(), "All challenges").performClick();
        Activity all = Robolectric.buildActivity(AllGameChallengesActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ActivityAllGameChallengesBinding challenges = AppStart.binding(all);
        AppStart.waitFor(() -> count(challenges.challengesList) == 4);
    }

    @Test
    public void recentlyFinishedListsTheEndedGamesButNotOneTheUserLeft() throws Exception {
        signIn("fb-token-d5-finished");
        // A null next player and ended set to true make a finished game; the third finished room
        // below is one the user left.
        World.Room lost = room(me, ASHA, "ACCEPTED", null);
        lost.ended = true;
        World.Room won = room(me, BEN, "ACCEPTED", null);
        won.ended = true;
        World.Room left = room(me, "seed-chen@kapow.local", "ACCEPTED", null);
        left.ended = true;
        left.players.put(me, "LEFT");
        // One unfinished room waiting on the other player; its one waiting row marks the tab as
        // loaded.
        room(me, ASHA, "ACCEPTED", ASHA);
        FragmentRoomsListBinding rooms = launch();
        AppStart.waitFor(() -> count(rooms.waitingRoomsList) == 1);
        find(rooms.getRoot(), "Recently finished").performClick();
        Activity finished = Robolectric.buildActivity(RecentlyFinishedRoomsActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ActivityRecentlyFinishedRoomsBinding list = AppStart.binding(finished);
        String shown = AppStart.shows(list.getRoot(), "Tic Tac Toe with Ben", "Tic Tac Toe with Asha");
        assertEquals(2, count(list.recentlyFinishedList));
        // The failure message prints the shown text; the second room must come before the first,
        // and the room the user left must be absent.
        assertTrue(shown, shown.indexOf("with Ben") < shown.indexOf("with Asha") && !shown.contains("with Chen"));
        // The first row is the second room, and clicking it opens the game screen.
        list.recentlyFinishedList.getChildAt(0).performClick();
        GamesListFragmentTest.gameScreenStarted();
    }

    @Test
    public void newChallengesCollapseToTheInvitersAndExpandAgain() throws Exception {
        signIn("fb-token-d6-expand");
        room(ASHA, me, "INVITED", ASHA);
        room(BEN, me, "INVITED", BEN);
        FragmentRoomsListBinding rooms = launch();
        AppStart.waitFor(() -> count(rooms.invitedRoomsList) == 2);
        // The clickable section is llExpandable's parent, which also holds the inviter list.
        View section = (View) rooms.llExpandable.getParent();
        AppStart.shows(section, "Asha invited you");
        // Before any click the section shows the first inviter's text and the inviter list is
        // INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, rooms.playersLayout.getVisibility());

        // A click collapses the text (llExpandable GONE, no "invited you" left) and shows the
        // inviter list with one item per inviter, here two.
        section.performClick();
        AppStart.waitFor(() -> rooms.llExpandable.getVisibility() == View.GONE);
        assertFalse(AppStart.text(section).contains("invited you"));
        assertEquals(View.VISIBLE, rooms.playersLayout.getVisibility());
        assertEquals(2, count(rooms.playersLayout));

        // A second click brings the text back, now including the second inviter, and hides the
        // inviter list again.
        section.performClick();
        AppStart.waitFor(() -> AppStart.text(section).contains("Ben invited you")
                && rooms.playersLayout.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void noRoomsShowTheEmptyStateAndTheStatusFollowsTheNetwork() throws Exception {
        signIn("fb-token-d-errors");
        FragmentRoomsListBinding rooms = launch();
        // loading_layout turns GONE once the first fetch ends; with no rooms the empty state's
        // texts must show.
        AppStart.waitFor(() -> rooms.getRoot().findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        AppStart.shows(rooms.getRoot(), "No games yet", "Challenge a friend to start a game");

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after going offline.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network means no connection, which must show "Connecting…".
        network(connectivity, null);
        AppStart.shows(rooms.getRoot(), "Connecting…");
        network(connectivity, network);
        // Back online the status moves on (fetching the games, then hidden; the fetch may end between two looks).
        AppStart.waitFor(() -> !AppStart.text(rooms.getRoot()).contains("Connecting…"));
    }

    /** The device's network changes, as Android tells the app. */
    private static void network(ConnectivityManager connectivity, NetworkInfo network) {
        // The shadow's active network is set before the broadcast, so a receiver reading the
        // ConnectivityManager sees the new state; EXTRA_NO_CONNECTIVITY is true exactly when
        // network is null.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, network == null));
    }

    /**
     * Builds a tictactoe FRIENDS room and stores it under a fresh jid: the creator ACCEPTED, the
     * other player with the given affiliation, locked only when that affiliation is ACCEPTED, next
     * as the next player, and lastActivity set to now. The room is returned so tests can edit it
     * further.
     */
    private World.Room room(String creator, String other, String affiliation, String next) {
        World.Room room = new World.Room(world.newRoomJid(), "tictactoe", creator, "FRIENDS");
        room.players.put(creator, "ACCEPTED");
        room.players.put(other, affiliation);
        room.locked = "ACCEPTED".equals(affiliation);
        room.nextPlayerJid = next;
        room.lastActivity = world.now();
        world.rooms.put(room.roomJid, room);
        return room;
    }

    private static int count(RecyclerView list) {
        // An unset adapter gives -1, so a wait for any count, 0 included, cannot pass before the
        // list is bound.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void clickAbandon(RecyclerView list, int row) {
        // The row's "Abandon" text view is found and clicked, as a tap on it would be.
        find(list.getChildAt(row), "Abandon").performClick();
    }

    private static View find(View view, String text) {
        // Only an exact text match counts, checked through contentEquals, which accepts a
        // CharSequence such as styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // Depth first over the children in order, so the first match in layout order is returned
        // and null when there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
