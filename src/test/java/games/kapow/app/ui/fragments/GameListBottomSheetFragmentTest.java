/*
 * Opens the games sheet for one seed friend over the main screen, picks tic tac toe, and checks
 * that the game screen starts and that the server holds a room made by the signed-in user with the
 * friend in it. The qualifier sets a 360 by 1600 dp screen for the test.
 */
package games.kapow.app.ui.fragments;

import static games.kapow.app.AppStart.find;
import static games.kapow.app.AppStart.tapRow;
import static games.kapow.app.AppStart.waitFor;
import static games.kapow.app.ui.fragments.GamesListFragmentTest.gameScreenStarted;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.stream.Collectors;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.ui.activities.MainActivity;
import standin.server.StandInServer;
import standin.server.World;

/** A friend's games sheet: picking a game makes a room with the friend in it and opens the game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GameListBottomSheetFragmentTest {

    @Test
    public void aGamePickedForAFriendMakesTheirRoomAndOpensIt() throws Exception {
        StandInServer server = AppStart.server();
        AppStart.signIn("fb-token-friends-game");
        String me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        MainActivity main = (MainActivity) AppStart.launch();
        // The sheet lists the games stored when it opens: the games tab has synced them.
        waitFor(() -> find(main.getWindow().getDecorView(), "Tic Tac Toe") != null);
        // Shown under the class name as its tag, the same tag YourFriendsActivityTest uses to find
        // the sheet.
        GameListBottomSheetFragment sheet = GameListBottomSheetFragment.Companion.getInstance("seed-chen@kapow.local");
        sheet.show(main.getSupportFragmentManager(), GameListBottomSheetFragment.class.getName());
        // getDialog stays null until the fragment manager has carried out the show.
        waitFor(() -> sheet.getDialog() != null);
        tapRow(sheet.getDialog().getWindow().getDecorView(), "Tic Tac Toe");
        gameScreenStarted();

        // The room is picked by its creator, the first match in the world's rooms.
        World.Room room = server.world().rooms.values().stream().filter(r -> r.creatorJid.equals(me))
                .findFirst().get();
        assertEquals("tictactoe", room.gameId);
        // Map.of equality demands exactly these two players: the creator accepted and the friend
        // only invited.
        assertEquals(Map.of(me, "ACCEPTED", "seed-chen@kapow.local", "INVITED"), room.players);
    }
}
