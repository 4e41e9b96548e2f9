/*
 * Opens each dialog or bottom sheet of the main screen and checks texts inside it, reaching all
 * but the autostart one through AppStart.tapNotification with an action path. Each test starts
 * signed in with the games catalogue already shown, so the games sheet has data to list. dialog
 * polls the main looper and the fragment manager until a fragment of the wanted type appears, and
 * filledList searches a view tree for a visible list with rows. The trophy and winning tests first
 * add a weekly-cup win to the server's world, so the profile tab has one to show.
 */
package games.kapow.app.ui.dialogs;

import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.ui.activities.MainActivity;
import games.kapow.app.ui.fragments.GameListBottomSheetFragment;
import games.kapow.app.ui.fragments.ProfileFragment;

import static games.kapow.notification_center.models.ActionUrl.Path.*;

/** The dialogs and sheets of the main screen, opened by a notification's action as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class DialogScreensTest {

    @Before
    public void signIn() throws Exception {
        AppStart.signIn("fb-token-screens-dialogs");
        // Waiting for this text makes sure the catalogue has synced before any test opens the
        // games sheet.
        AppStart.shows(AppStart.launch().getWindow().getDecorView(), "Tic Tac Toe"); // the catalogue is in
    }

    /** The dialog of this type that the screen shows, once the io threads and the stream have answered. */
    private static View dialog(FragmentActivity screen, Class<? extends DialogFragment> type) throws Exception {
        // Polls up to 150 times at 100 ms, about 15 seconds in all, and idles the main looper each
        // round so posted work runs before the fragments are read.
        for (int i = 0; i < 150; i++, Thread.sleep(100)) {
            ShadowLooper.idleMainLooper();
            DialogFragment shown = (DialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                    .filter(type::isInstance).findFirst().orElse(null);
            // The decor view of the dialog's window is returned, not the fragment, so callers can
            // search it for text.
            if (shown != null) return shown.getDialog().getWindow().getDecorView();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The user's winning of the weekly cup, as the stand-in holds it once the cup is settled. */
    private static void winTheWeeklyCup() throws Exception {
        // A first place in the snake-weekly tournament with a score of 300; createdAt is added
        // afterwards because it takes the world's current time.
        JsonObject winning = JsonParser.parseString("{'rank':1,'tournamentId':'snake-weekly','score':300,'beatenStandings':[]}").getAsJsonObject();
        winning.addProperty("createdAt", AppStart.server().world().now());
        // Winnings are kept per bare jid of the signed-in user, and computeIfAbsent creates that
        // user's list the first time.
        AppStart.server().world().winnings.computeIfAbsent(KapowApplication.getApplicationComponent().zeusService().getUserJid()
                .getBareJid(), jid -> new ArrayList<>()).add(winning);
    }

    @Test
    public void feedbackAsksForARating() throws Exception {
        AppStart.shows(dialog(AppStart.tapNotification(GIVE_FEEDBACK), UserFeedbackDialog.class), "Hate", "Okay", "Love");
    }

    @Test
    public void gamesSheetListsTheGamesToPlayWithAFriend() throws Exception {
        AppStart.shows(dialog(AppStart.tapNotification(GAME_START, "playerId", "seed-ben@kapow.local"),
                GameListBottomSheetFragment.class), "Tic Tac Toe");
    }

    @Test
    public void trophyShowsTheDayItWasWon() throws Exception {
        winTheWeeklyCup();
        MainActivity main = AppStart.tapNotification(PROFILE_TAB);
        RecyclerView trophies = null;
        // Stops as soon as a filled list turns up; after 150 empty tries trophies is still null
        // and the click below throws.
        for (int i = 0; i < 150 && trophies == null; i++, Thread.sleep(100)) {
            ShadowLooper.idleMainLooper();
            trophies = filledList(main.getSupportFragmentManager().getFragments().stream()
                    .filter(ProfileFragment.class::isInstance).findFirst().get().getView());
        }
        ((ViewGroup) trophies.getChildAt(0)).getChildAt(0).performClick();
        // The date after "Won on " comes from the world's clock, so only the prefix is matched.
        AppStart.shows(dialog(main, ExpandedTrophyDialog.class), "Won on ");
    }

    @Test
    public void winningPopupShowsTheScoreAndPrize() throws Exception {
        winTheWeeklyCup();
        AppStart.shows(dialog(AppStart.tapNotification(PROFILE_TAB), WinningPopupDialog.class), "300", "\u20b9100");
    }

    @Test
    public void autostartIsOfferedOnAXiaomiPhone() throws Exception {
        // Sets the brand through ShadowBuild and installs the security-centre package before the
        // first launch, so the prompt shows on this launch.
        ShadowBuild.setBrand("Xiaomi");
        PackageInfo security = new PackageInfo();
        security.packageName = "com.miui.securitycenter";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(security);
        AppStart.shows(dialog((FragmentActivity) AppStart.launch(), EnableAutostartDialog.class), "Enable autostart");
    }

    private static RecyclerView filledList(View view) {
        // A list counts only when it is shown and has at least one child view; a hidden or empty
        // list is passed over and the search goes on into its children.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = filledList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
