package games.kapow.app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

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

    /** Idles the main looper until the condition holds (work runs on Rx threads and the stream). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    /** The visible view showing exactly this text, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for GameWebViewActivity to be started, the activities started before it passed over. */
    public static Intent gameScreenStarted() throws InterruptedException {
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

    /** The fragment of this class among the activity's fragments and theirs. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = fragment(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Taps the list item that shows this text. */
    public static void tap(View screen, String text) {
        View item = find(screen, text);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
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
