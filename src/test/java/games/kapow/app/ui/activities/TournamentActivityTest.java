package games.kapow.app.ui.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.databinding.ActivityTournamentBinding;
import games.kapow.app.ui.fragments.TournamentsFragment;
import games.kapow.app.ui.view_models.TournamentItemViewModel;
import games.kapow.app.ui.view_models.TournamentsListViewModel;
import standin.server.World;

/** A tournament's page (E2, E3, E7), opened from its row in the tournaments tab. */
@RunWith(RobolectricTestRunner.class)
public class TournamentActivityTest {
    /** Signs in, launches the app and taps the tournament's row in the tournaments tab; its page. */
    public static Activity open(String token, String tournamentId) throws Exception {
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
        return Robolectric.buildActivity(TournamentActivity.class, Shadows.shadowOf(main).getNextStartedActivity())
                .setup().get();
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
        ActivityTournamentBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        binding.actionButton.performClick();
        AppStart.waitFor(() -> daily.subscribers.contains(me));
        AppStart.waitFor(() -> binding.getViewModel().getSubscriberCount().get() == before + 1);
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
