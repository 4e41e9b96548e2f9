/*
 * Checks the tournaments tab's list, the ended-tournaments screen reached from it, and the FAQ
 * opened in the app's web view. launch opens the main screen and returns the tab's
 * TournamentsListViewModel, and rows flattens its items into labels so order checks become plain
 * list comparisons. Tests change the server's World after sign-in and before launch, so the tab's
 * first load sees the change.
 */
package games.kapow.app.ui.fragments;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.databinding.ActivityGenericWebviewBinding;
import games.kapow.app.databinding.ActivityTournamentBinding;
import games.kapow.app.ui.activities.EndedTournamentsActivity;
import games.kapow.app.ui.activities.GenericWebViewActivity;
import games.kapow.app.ui.view_models.EndedTournamentViewModel;
import games.kapow.app.ui.view_models.HeadingViewModel;
import games.kapow.app.ui.view_models.TournamentItemViewModel;
import games.kapow.app.ui.view_models.TournamentsListViewModel;
import standin.server.World;

/** The tournaments tab, its ended tournaments and its FAQ: the stand-in's categories and tournaments, as the launcher opens them. */
@RunWith(RobolectricTestRunner.class)
public class TournamentsFragmentTest {
    /**
     * Set by launch; later steps start activities from it and read its next started intent.
     */
    private FragmentActivity main;

    /** Ended tournaments are listed to those who played them. */
    private static void signInHavingPlayedLastWeeksCup(String token) throws Exception {
        AppStart.signIn(token);
        // The user's bare jid is added to the existing cup's subscribers, which lets the ended row
        // appear.
        AppStart.server().world().tournaments.get("snake-last-week").subscribers
                .add(KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid());
    }

    /** Launches the app and gives its tournaments tab's list. */
    private TournamentsListViewModel launch() throws Exception {
        main = (FragmentActivity) AppStart.launch();
        // The list is read from the fragment's view model rather than from views, so the order
        // checks need no layout.
        return AppStart.fragment(main.getSupportFragmentManager(), TournamentsFragment.class).tournamentsListViewModel;
    }
    @Test
    public void listsTheCategoriesWithTheirRunningAndUpcomingTournamentsAndTheEndedRow() throws Exception {
        signInHavingPlayedLastWeeksCup("fb-token-e1-tournaments");
        TournamentsListViewModel tournaments = launch();
        // The assertion places snake-daily last, so the wait is on it.
        AppStart.waitFor(() -> rows(tournaments).contains("snake-daily"));
        List<String> rows = rows(tournaments);
        // The failure message prints the whole row list; the chain asks for the order Weekly,
        // snake-weekly, ttt-next, Daily, snake-daily, with "ended" anywhere.
        assertTrue(rows.toString(), rows.containsAll(List.of("ended", "Weekly", "snake-weekly", "ttt-next", "Daily"))
                && rows.indexOf("Weekly") < rows.indexOf("snake-weekly") && rows.indexOf("snake-weekly") < rows.indexOf("ttt-next")
                && rows.indexOf("ttt-next") < rows.indexOf("Daily") && rows.indexOf("Daily") < rows.indexOf("snake-daily"));
    }

    /** An ended cup's row shows how long ago it ended, and its page opens on its standings from the winner's row. */
    @Test
    public void theEndedRowOpensTheEndedTournamentsTheUserPlayed() throws Exception {
        AppStart.signIn("fb-token-e6-ended");
        World world = AppStart.server().world();
        long day = 24 * 60 * 60 * 1000L;
        // Starting nine days before now and lasting seven, the cup ended two days ago, which its
        // row shows as "Ended 2D".
        World.Tournament owl = world.addTournament("owl-classic", "Owl Classic", "snake", "weekly", world.now() - 9 * day, 7 * day);
        owl.subscribers.add(KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid());
        // With 55 against 44, the first seeded player is the winner and the second the runner-up,
        // as the standings check expects.
        owl.scores.put("seed-ben@" + World.DOMAIN, 55L);
        owl.scores.put("seed-chen@" + World.DOMAIN, 44L);
        TournamentsListViewModel tournaments = launch();
        AppStart.waitFor(() -> rows(tournaments).contains("ended"));
        // The ended row's handler is called directly with main, which records the started intent
        // used just below.
        for (Object item : tournaments.getList()) {
            if (item instanceof EndedTournamentViewModel) {
                ((EndedTournamentViewModel) item).getNavigationHandler().openEndedTournamentsActivity(main);
            }
        }
        EndedTournamentsActivity ended = Robolectric.buildActivity(EndedTournamentsActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        // Exactly one ended tournament, owl-classic, must be listed before its row is tapped.
        AppStart.waitFor(() -> ended.endedTournamentsListViewModel.getList().size() == 1
                && ended.endedTournamentsListViewModel.getList().get(0).getTournament().getTournamentId().equals("owl-classic"));
        AppStart.tap(ended.getWindow().getDecorView(), "Ended 2D");
        Activity page = AppStart.next(ended);
        // The standings are the leaderboard list in the tournament page's data binding.
        RecyclerView standings = ((ActivityTournamentBinding) AppStart.binding(page)).leaderboards.leaderboardList;
        // The rows below the screen's bottom are not laid out (the list doesn't scroll by itself): the winner's
        // and the runner-up's rows fit.
        AppStart.shows(standings, "Ben Cole", "Chen Li");
        View winner = AppStart.find(standings, "Ben Cole");
        while (winner.getParent() != standings) winner = (View) winner.getParent();
        assertTrue("the winner's row lies at " + winner.getTop() + ".." + winner.getBottom(), winner.getTop() >= 0);
    }

    @Test
    public void theFaqOpensInTheAppsWebView() throws Exception {
        AppStart.signIn("fb-token-e8-faq");
        // The FAQ click is made on the view model with main, which records the started intent.
        launch().onClickFaqButton(main);
        GenericWebViewActivity faq = Robolectric.buildActivity(GenericWebViewActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        ActivityGenericWebviewBinding binding = AppStart.binding(faq);
        // The web view's shadow records the last loaded address, and the wait ends once it equals
        // the tournaments page's address.
        AppStart.waitFor(() -> "https://app.example/tournaments/".equals(Shadows.shadowOf(binding.webView).getLastLoadedUrl()));
    }

    /** Headings by name, tournaments by id, and "ended" for the ended tournaments' row. */
    private static List<String> rows(TournamentsListViewModel tournaments) {
        List<String> rows = new ArrayList<>();
        // A copy is walked, so changes to the view model's list while a wait polls do not disturb
        // the loop.
        for (Object item : new ArrayList<>(tournaments.getList())) {
            rows.add(item instanceof HeadingViewModel ? ((HeadingViewModel) item).getTitle()
                    : item instanceof TournamentItemViewModel ? ((TournamentItemViewModel) item).getTournament().getTournamentId()
                    : item instanceof EndedTournamentViewModel ? "ended" : item.getClass().getSimpleName());
        }
        return rows;
    }
}
