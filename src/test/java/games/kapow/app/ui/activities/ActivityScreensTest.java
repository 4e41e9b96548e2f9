/*
 * Opens single screens for a signed-in user and checks what they show. Most tests use open, which
 * builds the activity with string extras and returns its decor view, then AppStart.shows asserts
 * that the given texts appear in it. The tournament and game tests instead reach their screen
 * through the app's own navigation: a tab click and a row tap from the main screen, or a tapped
 * notification. The login test launches without signing in.
 */
package games.kapow.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import games.kapow.app.AppStart;
import games.kapow.app.R;
import games.kapow.app.databinding.ActivityEndedTournamentsBinding;
import games.kapow.notification_center.models.ActionUrl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Each screen of its own, opened as the app opens it for the signed-in user: its layout shows its view model's data. */
@RunWith(RobolectricTestRunner.class)
public class ActivityScreensTest {

    /**
     * Signs in first, so the screen under test finds a user session. extras are read as key/value
     * pairs in order; an odd count throws ArrayIndexOutOfBoundsException at extras[i + 1]. setup()
     * takes the activity through its lifecycle up to visible, and the returned decor view is what
     * the text searches walk.
     */
    private static View open(Class<? extends Activity> screen, String... extras) throws Exception {
        AppStart.signIn("fb-token-screens-activities");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void loginShowsTheCarouselToTheSignedOut() throws Exception {
        // The launch here comes before any sign-in, so the app opens the login screen.
        Activity login = AppStart.launch();
        assertTrue(login instanceof FbLoginActivity);
        AppStart.shows(login.getWindow().getDecorView(), "One app, many games", "Log in with Facebook");
    }

    @Test
    public void friendsListsTheUsersFriendsWithTheirPresence() throws Exception {
        AppStart.shows(open(YourFriendsActivity.class), "Online");
    }

    @Test
    public void tournamentShowsItsNameAndPrize() throws Exception {
        AppStart.signIn("fb-token-screens-activities");
        MainActivity main = (MainActivity) AppStart.launch();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        AppStart.tap(main.getWindow().getDecorView(), "Snake Weekly Cup");
        Activity tournament = AppStart.next(main);
        assertTrue(tournament instanceof TournamentActivity);
        AppStart.shows(tournament.getWindow().getDecorView(), "Snake Weekly Cup", "₹100");
    }

    @Test
    public void gameScreenLoadsTheGameServedOnTheDevice() throws Exception {
        AppStart.signIn("fb-token-screens-activities");
        // Waiting for a catalogue title makes sure the game list has loaded before the
        // notification tries to open a game from it.
        AppStart.shows(AppStart.launch().getWindow().getDecorView(), "Tic Tac Toe"); // the catalogue is in
        Activity game = AppStart.next(AppStart.tapNotification(ActionUrl.Path.GAME_OPEN, "gameId", "snake"));
        assertTrue(game instanceof GameWebViewActivity);
        // The WebView is added as the first child of the container instead of being declared in
        // the layout.
        WebView view = (WebView) ((ViewGroup) game.findViewById(R.id.web_view_container)).getChildAt(0);
        // The loaded URL doubles as the assertion message, so a failure shows what was actually
        // loaded.
        assertTrue(Shadows.shadowOf(view).getLastLoadedUrl(), Shadows.shadowOf(view).getLastLoadedUrl().endsWith("/games/snake"));
    }

    @Test
    public void endedTournamentsBindsItsList() throws Exception {
        // The first child of the content frame is the layout root, the view that the data binding
        // is attached to.
        View content = ((ViewGroup) open(EndedTournamentsActivity.class).findViewById(android.R.id.content)).getChildAt(0);
        // The adapter is set asynchronously once the view model's list is bound, so the check is
        // polled.
        AppStart.waitFor(() -> DataBindingUtil.<ActivityEndedTournamentsBinding>getBinding(content).endedTournamentsList.getAdapter() != null);
    }

    @Test
    public void challengesHideTheLoaderOnceTheRoomsAreLoaded() throws Exception {
        View loader = open(AllGameChallengesActivity.class).findViewById(R.id.partial_loading);
        // Polls at most 150 times, 100 ms apart, for about 15 seconds, idling the main looper each
        // round and stopping as soon as the loader is hidden.
        for (int i = 0; i < 150 && loader.isShown(); i++, Thread.sleep(100)) ShadowLooper.idleMainLooper();
        assertFalse(loader.isShown());
    }

    @Test
    public void recentlyFinishedShowsTheUserHasNone() throws Exception {
        AppStart.shows(open(RecentlyFinishedRoomsActivity.class), "No finished games", "Games you finish show here");
    }

    @Test
    public void balanceAsksAnIndianUserForAPaytmNumber() throws Exception {
        AppStart.shows(open(BalanceActivity.class), "Enter your Paytm number");
    }

    @Test
    public void inviteOffersTheReferralAmount() throws Exception {
        AppStart.shows(open(InviteActivity.class), "Invite friends and earn ₹");
    }

    @Test
    public void webPageShowsItsTitle() throws Exception {
        // Passes the page URL and the toolbar title as extras; the assertion checks only the
        // title.
        AppStart.shows(open(GenericWebViewActivity.class, GenericWebViewActivity.ARG_URL, "http://127.0.0.1:8080/terms",
                GenericWebViewActivity.ARG_TOOLBAR_TITLE, "Terms of play"), "Terms of play");
    }

    @Test
    public void updateBlockerAsksForTheNewVersion() throws Exception {
        AppStart.shows(open(UpdateBlockerActivity.class), "A new version is required");
    }
}
