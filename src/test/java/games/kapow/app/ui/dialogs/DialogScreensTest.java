package games.kapow.app.ui.dialogs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import games.kapow.app.AppStart;
import games.kapow.app.ui.fragments.GameListBottomSheetFragment;

import static games.kapow.notification_center.models.ActionUrl.Path.*;
import static org.junit.Assert.assertNotNull;

/** The dialogs and sheets of the main screen, opened by a notification's action as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class DialogScreensTest {

    @Before
    public void signIn() throws Exception {
        AppStart.signIn("fb-token-screens-dialogs");
        AppStart.shows(AppStart.launch().getWindow().getDecorView(), "Tic Tac Toe"); // the catalogue is in
    }

    private static View dialog(FragmentActivity screen, Class<? extends DialogFragment> type) throws Exception {
        ShadowLooper.idleMainLooper();
        DialogFragment shown = (DialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null);
        assertNotNull(type.getSimpleName() + " shown", shown);
        return shown.getDialog().getWindow().getDecorView();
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
}
