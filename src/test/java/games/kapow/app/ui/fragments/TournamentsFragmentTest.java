package games.kapow.app.ui.fragments;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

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
import games.kapow.app.ui.activities.EndedTournamentsActivity;
import games.kapow.app.ui.activities.GenericWebViewActivity;
import games.kapow.app.ui.view_models.EndedTournamentViewModel;
import games.kapow.app.ui.view_models.HeadingViewModel;
import games.kapow.app.ui.view_models.TournamentItemViewModel;
import games.kapow.app.ui.view_models.TournamentsListViewModel;

/** The tournaments tab (E1), its ended tournaments (E6) and its FAQ (E8): the stand-in's categories and tournaments, as the launcher opens them. */
@RunWith(RobolectricTestRunner.class)
public class TournamentsFragmentTest {
    private FragmentActivity main;

    /** Ended tournaments are listed to those who played them. */
    private static void signInHavingPlayedLastWeeksCup(String token) throws Exception {
        AppStart.signIn(token);
        AppStart.server().world().tournaments.get("snake-last-week").subscribers
                .add(KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid());
    }

    /** Launches the app and gives its tournaments tab's list. */
    private TournamentsListViewModel launch() throws Exception {
        main = (FragmentActivity) AppStart.launch();
        return AppStart.fragment(main.getSupportFragmentManager(), TournamentsFragment.class).tournamentsListViewModel;
    }
    @Test
    public void listsTheCategoriesWithTheirRunningAndUpcomingTournamentsAndTheEndedRow() throws Exception {
        signInHavingPlayedLastWeeksCup("fb-token-e1-tournaments");
        TournamentsListViewModel tournaments = launch();
        AppStart.waitFor(() -> rows(tournaments).contains("snake-daily"));
        List<String> rows = rows(tournaments);
        assertTrue(rows.toString(), rows.containsAll(List.of("ended", "Weekly", "snake-weekly", "ttt-next", "Daily"))
                && rows.indexOf("Weekly") < rows.indexOf("snake-weekly") && rows.indexOf("snake-weekly") < rows.indexOf("ttt-next")
                && rows.indexOf("ttt-next") < rows.indexOf("Daily") && rows.indexOf("Daily") < rows.indexOf("snake-daily"));
    }

    @Test
    public void theEndedRowOpensTheEndedTournamentsTheUserPlayed() throws Exception {
        signInHavingPlayedLastWeeksCup("fb-token-e6-ended");
        TournamentsListViewModel tournaments = launch();
        AppStart.waitFor(() -> rows(tournaments).contains("ended"));
        for (Object item : tournaments.getList()) {
            if (item instanceof EndedTournamentViewModel) {
                ((EndedTournamentViewModel) item).getNavigationHandler().openEndedTournamentsActivity(main);
            }
        }
        EndedTournamentsActivity ended = Robolectric.buildActivity(EndedTournamentsActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        AppStart.waitFor(() -> ended.endedTournamentsListViewModel.getList().size() == 1
                && ended.endedTournamentsListViewModel.getList().get(0).getTournament().getTournamentId().equals("snake-last-week"));
    }

    @Test
    public void theFaqOpensInTheAppsWebView() throws Exception {
        AppStart.signIn("fb-token-e8-faq");
        launch().onClickFaqButton(main);
        GenericWebViewActivity faq = Robolectric.buildActivity(GenericWebViewActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        ActivityGenericWebviewBinding binding = AppStart.binding(faq);
        AppStart.waitFor(() -> "https://app.example/tournaments/".equals(Shadows.shadowOf(binding.webView).getLastLoadedUrl()));
    }

    /** Headings by name, tournaments by id, and "ended" for the ended tournaments' row. */
    private static List<String> rows(TournamentsListViewModel tournaments) {
        List<String> rows = new ArrayList<>();
        for (Object item : new ArrayList<>(tournaments.getList())) {
            rows.add(item instanceof HeadingViewModel ? ((HeadingViewModel) item).getTitle()
                    : item instanceof TournamentItemViewModel ? ((TournamentItemViewModel) item).getTournament().getTournamentId()
                    : item instanceof EndedTournamentViewModel ? "ended" : item.getClass().getSimpleName());
        }
        return rows;
    }
}
