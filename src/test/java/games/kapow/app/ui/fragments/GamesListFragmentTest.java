package games.kapow.app.ui.fragments;

import static games.kapow.app.AppStart.find;
import static games.kapow.app.AppStart.fragment;
import static games.kapow.app.AppStart.tap;
import static games.kapow.app.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import android.support.v4.app.DialogFragment;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.ui.dialogs.GameLoadingDialog;
import games.kapow.heracles.GameDownloadService;
import standin.server.StandInServer;
import games.kapow.app.ui.activities.GameWebViewActivity;
import games.kapow.app.ui.activities.MainActivity;

/** The Games tab: the stand-in's catalogue is listed, and tapping a tile loads the game and opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GamesListFragmentTest {

    /** Waits for GameWebViewActivity to be started, the activities started before it passed over. */
    public static Intent gameScreenStarted() throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && GameWebViewActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    public void theCatalogueIsListedAndATappedGameIsDownloadedOnceAndOpened() throws Exception {
        StandInServer server = AppStart.server();
        AppStart.signIn("fb-token-games-list");
        MainActivity main = (MainActivity) AppStart.launch();
        View screen = main.getWindow().getDecorView();
        // The games and their categories reach the list apart: wait for both.
        waitFor(() -> AppStart.text(screen).matches("(?s).*Puzzle\\s+Tic Tac Toe.*Arcade\\s+Snake.*Full collection.*"));

        // A game added on the server shows after a pull to refresh; its zip can't be had, so loading fails.
        JsonObject lost = server.world().games.get("snake").deepCopy();
        lost.addProperty("gameId", "lost-game");
        lost.addProperty("name", "Lost Game");
        server.world().games.put("lost-game", lost);
        fragment(main.getSupportFragmentManager(), GamesListFragment.class).gamesListViewModel
                .getOnSwipeToRefreshListener().onRefresh();
        waitFor(() -> find(screen, "Lost Game") != null);
        tap(screen, "Lost Game");
        waitFor(() -> {
            DialogFragment dialog = fragment(main.getSupportFragmentManager(), GameLoadingDialog.class);
            return dialog != null && find(dialog.getDialog().getWindow().getDecorView(), "Something went wrong") != null;
        });
        server.world().games.remove("lost-game"); // the run's other tests share the stand-in's catalogue

        // Snake is downloaded, unpacked and served on this device, then opened; a second tap loads it as it is.
        tap(screen, "Snake");
        gameScreenStarted();
        File page = new File(GameDownloadService.Companion.getGameDirectoryPath(main, "snake"), "index.html");
        String url = KapowApplication.getApplicationComponent().localhostHttpServer().getBaseUrl() + "games/snake/";
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<h1>Snake</h1>"));
        }
        long unpacked = page.lastModified();
        page.setLastModified(unpacked - 60_000);
        tap(screen, "Snake");
        gameScreenStarted();
        assertEquals(unpacked - 60_000, page.lastModified());
    }
}
