package games.kapow.app.ui.activities;

import static games.kapow.app.ui.fragments.GamesListFragmentTest.gameScreenStarted;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;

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

/** A tournament's page (E2-E4), opened from its row in the tournaments tab. */
@RunWith(RobolectricTestRunner.class)
public class TournamentActivityTest {
    private ActivityController<TournamentActivity> opened;

    private Activity open(String token, String tournamentId) throws Exception {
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

    @Test
    public void showsTheTournamentWithItsBountiesAndStandings() throws Exception {
        Activity page = open("fb-token-e2-open", "snake-weekly");
        AppStart.waitFor(() -> AppStart.text(page.getWindow().getDecorView()).contains("Snake Weekly Cup"));
        String text = AppStart.text(page.getWindow().getDecorView());
        assertTrue(text, text.contains("Current standings") && text.contains("₹100\n₹50\n₹25"));
    }

    @Test
    public void joiningARunningTournamentListsTheUserAtTheStandIn() throws Exception {
        World.Tournament daily = AppStart.server().world().tournaments.get("snake-daily");
        int before = daily.subscribers.size();
        Activity page = open("fb-token-e3-join", "snake-daily");
        String me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        ActivityTournamentBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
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
            ActivityTournamentBinding binding = DataBindingUtil.getBinding(
                    ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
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
            if (opened != null) opened.pause().stop().destroy(); // its count polls retry until the tournament is back
            world.tournaments.remove(cup.id());
        }
    }
}
