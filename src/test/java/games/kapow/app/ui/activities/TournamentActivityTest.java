package games.kapow.app.ui.activities;

import static games.kapow.app.ui.fragments.GamesListFragmentTest.gameScreenStarted;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.R;
import games.kapow.app.databinding.ActivityTournamentBinding;
import games.kapow.app.ui.fragments.TournamentsFragment;
import games.kapow.app.ui.view_models.TournamentItemViewModel;
import games.kapow.app.ui.view_models.TournamentsListViewModel;
import standin.server.World;

/** A tournament's page, opened from its row in the tournaments tab. */
@RunWith(RobolectricTestRunner.class)
public class TournamentActivityTest {
    private static ActivityController<TournamentActivity> opened;

    /** Signs in, launches the app and taps the tournament's row in the tournaments tab; its page. */
    public static Activity open(String token, String tournamentId) throws Exception {
        opened = null;
        AppStart.signIn(token);
        FragmentActivity main = (FragmentActivity) AppStart.launch();
        TournamentsListViewModel list = AppStart.fragment(main.getSupportFragmentManager(),
                TournamentsFragment.class).tournamentsListViewModel;
        TournamentItemViewModel[] row = new TournamentItemViewModel[1];
        AppStart.waitFor(() -> {
            for (Object item : list.getList()) {
                if (item instanceof TournamentItemViewModel
                        && ((TournamentItemViewModel) item).getTournament().getTournamentId().equals(tournamentId)) {
                    row[0] = (TournamentItemViewModel) item;
                }
            }
            return row[0] != null;
        });
        row[0].onClick(main);
        opened = Robolectric.buildActivity(TournamentActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
        return opened.get();
    }

    /**
     * Closes the page that open() opened. An open page polls its subscriber count and retries a failed poll at
     * once. A page left open outlives its test in the test JVM; once its app's stream is disconnected (later
     * tests' apps disconnect all streams at times), its polls fail thousands of times a second and starve the
     * later tests' apps.
     */
    @After
    public void close() {
        if (opened != null) opened.pause().stop().destroy();
        opened = null;
    }

    @Test
    public void showsTheTournamentWithItsBountiesAndStandings() throws Exception {
        Activity page = open("fb-token-e2-open", "snake-weekly");
        AppStart.waitFor(() -> AppStart.text(page.getWindow().getDecorView()).contains("Snake Weekly Cup"));
        String text = AppStart.text(page.getWindow().getDecorView());
        assertTrue(text, text.contains("Ends in") && text.contains("₹100\n₹50\n₹25"));
        // The standings as the stand-in ranks them, then the open podium places.
        text = AppStart.shows(page.getWindow().getDecorView(), "Asha Rao\nPoints: 120");
        assertTrue(text, text.contains("Current standings\n1\nAsha Rao\nPoints: 120\n2\n3\n"));
    }

    @Test
    public void joiningARunningTournamentListsTheUserAtTheStandIn() throws Exception {
        World.Tournament daily = AppStart.server().world().tournaments.get("snake-daily");
        int before = daily.subscribers.size();
        Activity page = open("fb-token-e3-join", "snake-daily");
        String me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        ActivityTournamentBinding binding = AppStart.binding(page);
        binding.actionButton.performClick();
        AppStart.waitFor(() -> daily.subscribers.contains(me));
        AppStart.waitFor(() -> binding.getViewModel().getSubscriberCount().get() == before + 1);
    }

    @Test
    public void playingOpensTheTournamentsGameUnlessItHasEnded() throws Exception {
        World world = AppStart.server().world();
        World.Tournament cup = world.addTournament("e4-ttt-cup", "Tic Tac Toe Hour", "tictactoe", "daily",
                System.currentTimeMillis() - 60_000, 60 * 60 * 1000L);
        try {
            Activity screen = open("fb-token-e4-play", "e4-ttt-cup");
            ActivityTournamentBinding binding = AppStart.binding(screen);
            binding.actionButton.performClick();
            AppStart.waitFor(() -> binding.getViewModel().getTournament().get().isSubscribed());
            binding.actionButton.performClick();
            Activity game = Robolectric.buildActivity(GameWebViewActivity.class, gameScreenStarted()).setup().get();
            WebView view = (WebView) ((ViewGroup) game.findViewById(R.id.web_view_container)).getChildAt(0);
            assertTrue(Shadows.shadowOf(view).getLastLoadedUrl().endsWith("/games/tictactoe"));

            // The tournament ends while its page is open: playing now tells so, and no game opens.
            cup.data.addProperty("startTime", System.currentTimeMillis() - 2 * 60 * 60 * 1000L);
            binding.actionButton.performClick();
            AppStart.waitFor(() -> screen.getString(R.string.error_tournament_not_running).equals(ShadowToast.getTextOfLatestToast()));
            assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            close(); // its count polls retry until the tournament is back
            world.tournaments.remove(cup.id());
        }
    }

    @Test
    public void sharingATournamentOffersItsInviteMessageOrSaysItFailed() throws Exception {
        Activity page = open("fb-token-e7-share", "ttt-next");
        AppStart.tap(page.getWindow().getDecorView(), "Share");
        Intent[] chooser = new Intent[1];
        AppStart.waitFor(() -> (chooser[0] = Shadows.shadowOf(page).getNextStartedActivity()) != null);
        String text = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Tic Tac Toe Open is coming. Join: http://") && text.endsWith("&tournament=ttt-next"));

        // A tournament the back end no longer knows gets no message.
        World.Tournament gone = AppStart.server().world().tournaments.remove("ttt-next");
        try {
            AppStart.tap(page.getWindow().getDecorView(), "Share");
            AppStart.waitFor(() -> "Unable to complete the request".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppStart.server().world().tournaments.put("ttt-next", gone);
        }
    }
}
