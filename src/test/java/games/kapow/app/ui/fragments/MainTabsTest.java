/*
 * Drives the main screen's tabs through a signed-in launch and checks each tab's rendered text
 * against the signed-in account and the server's data. signIn runs before each test and keeps the
 * ZeusService, so expected names, guid and jid come from the same session. tab launches
 * MainActivity, clicks a tab by its position in tab_layout and returns the requested fragment's
 * view once the main looper has drained. Beyond the text checks, the games test checks that the
 * pager follows the two buttons and that the taps reach the medusa service as events, and the
 * alerts test checks a delivered notification and how often a recreated screen fetches rooms on
 * reconnect.
 */
package games.kapow.app.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.R;
import games.kapow.app.ui.activities.MainActivity;
import games.kapow.zeus.ZeusService;
import standin.server.Dispatcher;
import standin.server.MedusaService;
import standin.server.Service;

/** The main screen's tabs, as the signed-in user lands on them from the launcher: each shows its view model's data. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * The signed-in account, read after sign-in so its names and ids match what the screens show.
     */
    private ZeusService user;
    /**
     * Set by tab, so fragment and the alerts test act on the most recently launched activity.
     */
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        AppStart.signIn("fb-token-screens-tabs");
        user = KapowApplication.getApplicationComponent().zeusService();
    }

    /**
     * Positions follow tab_layout's child order as the tests use it: 0 games, 1 tournaments, 2
     * profile, 3 alerts. Each call launches a new activity and overwrites main.
     */
    private View tab(int position, Class<? extends Fragment> type) throws Exception {
        main = (MainActivity) AppStart.launch();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(position).performClick();
        return fragment(type).getView();
    }

    private Fragment fragment(Class<? extends Fragment> type) {
        // Draining the main looper first lets the tab click's fragment work run, so the lookup can
        // find the fragment it created.
        ShadowLooper.idleMainLooper();
        // The games tab's two pages are the games fragment's own children.
        return AppStart.fragment(main.getSupportFragmentManager(), type);
    }

    @Test
    public void gamesTabWelcomesTheUserAndListsTheCatalogue() throws Exception {
        AppStart.shows(tab(0, GamesListFragment.class), "Welcome, " + user.getUserFirstName(), "Puzzle", "Tic Tac Toe");
    }

    @Test
    public void gamesTabsButtonsTurnToYourGamesAndAllGames() throws Exception {
        View games = tab(0, GamesFragment.class);
        ViewPager pager = games.findViewById(R.id.container);
        AppStart.tap(games, "Your games");
        // The pager's page 0 is the user's own games and page 1 is all games.
        assertEquals(0, pager.getCurrentItem());
        AppStart.shows(fragment(RoomsListFragment.class).getView(), "No games yet", "Recently finished");
        AppStart.tap(games, "All games");
        assertEquals(1, pager.getCurrentItem());
        MedusaService medusa = AppStart.server().dispatcher().service("medusa");
        // Events are kept only when their text holds this user's guid, so events from other
        // accounts on the same server cannot satisfy the wait; both tap events must appear, in
        // either order.
        AppStart.waitFor(() -> {
            String mine = medusa.events.stream().map(Object::toString).filter(e -> e.contains(user.getUserGuid()))
                    .collect(Collectors.joining());
            return mine.contains("your_games_tapped") && mine.contains("all_games_tapped");
        });
    }

    @Test
    public void tournamentsTabListsTheTournamentsByCategory() throws Exception {
        AppStart.shows(tab(1, TournamentsFragment.class), "Weekly", "A week of play", "\u20b9100", "Daily", "One day cups");
    }

    @Test
    public void profileTabShowsTheUsersNameAndBalance() throws Exception {
        AppStart.shows(tab(2, ProfileFragment.class), user.getUserFirstName() + " " + user.getUserLastName(), "\u20b9");
    }

    @Test
    public void alertsTabShowsTheInboxAndTheGamesTabComesBack() throws Exception {
        // The notification is stored on the server for the user's bare jid, and its title and body
        // labels are the texts the alerts tab must show.
        AppStart.server().world().notify(user.getUserJid().getBareJid(), "invite", JsonParser.parseString(
                "{'title':{'label':'Ben wants a rematch'},'body':{'label':'Snake, tonight'}}").getAsJsonObject());
        AppStart.server().dropConnections(); // the inbox is fetched as the stream comes back
        AppStart.shows(tab(3, NotificationsFragment.class), "Ben wants a rematch", "Snake, tonight");

        // Back on the games tab, which the pager let go meanwhile: it shows its page again. The screen
        // made anew (its rooms list too), the rooms are fetched once a reconnect.
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0).performClick();
        AppStart.shows(fragment(GamesListFragment.class).getView(), "Puzzle", "Tic Tac Toe");
        // Recreating the activity builds a new games screen and rooms list, so the counting below
        // measures the new screen's fetches.
        main.recreate();
        ShadowLooper.idleMainLooper();
        Dispatcher dispatcher = AppStart.server().dispatcher();
        // The original electra service is kept so the wrapper can forward to it and the finally
        // block can put it back.
        Service electra = dispatcher.service("electra");
        AtomicInteger fetches = new AtomicInteger();
        // Registering under the same prefix replaces electra with a wrapper that counts
        // getRoomsFragmented calls and forwards every call unchanged.
        dispatcher.register(new Service() {
            @Override
            public String prefix() {
                return "electra";
            }

            @Override
            public Object handle(Dispatcher d, String userJid, String method, JsonObject payload) throws ServiceError {
                if (method.equals("getRoomsFragmented")) fetches.incrementAndGet();
                return electra.handle(d, userJid, method, payload);
            }
        });
        try {
            AppStart.server().dropConnections();
            // After the first fetch arrives, the one-second sleep gives any further fetch time to
            // reach the server before exactly one is asserted.
            AppStart.waitFor(() -> fetches.get() > 0);
            Thread.sleep(1000);
            assertEquals(1, fetches.get());
        } finally {
            // The original service is registered again even when the assertion fails, so the
            // dispatcher does not keep the counting wrapper.
            dispatcher.register(electra);
        }
    }
}
