/*
 * Drives the rating dialog end to end: signs in, ends two solo games through the game service,
 * then answers the dialog once positively and once negatively and checks what the server's
 * feedback service received. shown and withText search a fragment tree and a view tree, and rate
 * waits for the dialog and clicks a rating through its data binding. After ten more games the late
 * reminder must appear, and the user's feedback service must report the feedback as sent.
 */
package games.kapow.app.ui.dialogs;

import static games.kapow.app.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.databinding.DialogUserFeedbackBinding;
import games.kapow.app.dagger_di.subcomponents.UserComponent;
import games.kapow.app.ui.activities.NotificationActionsTest;
import games.kapow.electra.ElectraService;
import standin.server.FeedbackService;

/** The rating dialog shows once two more games have ended; each answer goes its way; "later" brings the late reminder. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogsTest {

    /**
     * Depth-first: a fragment of the wanted type is returned before any child fragments are
     * searched; a null entry fails isInstance and is not searched further.
     */
    static <T extends DialogFragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inner = fragment == null ? null : shown(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    public static View withText(View view, String text) {
        // Matches the whole text exactly, not a part of it; the first match in depth-first order
        // wins, and null means no view shows that text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void playSoloGames(ElectraService electra, int games) {
        for (int i = 0; i < games; i++) {
            // Each round creates a snake solo room and ends it, blocking on both calls, so every
            // game has ended before the next one starts.
            electra.endSoloRoom(electra.createSoloRoom("snake").blockingGet().getRoom().getRoomJid()).blockingAwait();
        }
    }

    private static DialogUserFeedbackBinding rate(FragmentActivity main, int rating) throws Exception {
        waitFor(() -> shown(main.getSupportFragmentManager(), UserFeedbackDialog.class) != null);
        // The first child of the dialog's content frame is the root view of the binding, which
        // DataBindingUtil.getBinding needs in order to return it.
        View root = ((ViewGroup) shown(main.getSupportFragmentManager(), UserFeedbackDialog.class).getDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        // Only ratings 2 and 5 have a control here: any value other than 2 clicks the five-star
        // one.
        DialogUserFeedbackBinding dialog = DataBindingUtil.getBinding(root);
        (rating == 2 ? dialog.rating2 : dialog.rating5).performClick();
        return dialog;
    }

    @Test
    public void theFeedbackDialogShowsWhenItsConditionsHoldAndEachAnswerGoesItsWay() throws Exception {
        AppStart.launch();
        UserComponent user = AppStart.signIn("fb-token-feedback");
        ElectraService electra = user.electraService();
        AppStart.launch();
        // The initial ended-games count reads -1 until the service has it; the games are played
        // only once it is known.
        waitFor(() -> electra.getInitialEndedGames() != -1);
        playSoloGames(electra, 2);

        // Positive: rate it 5, submit, then "Later".
        FragmentActivity main = (FragmentActivity) AppStart.launch();
        DialogUserFeedbackBinding positive = rate(main, 5);
        positive.btnSubmit.performClick();
        // Choosing "Later" after the positive answer is what the ten games at the end rely on to
        // bring the late reminder.
        withText(positive.getRoot(), "Later").performClick();

        // Negative, from the "give feedback" link: a reason ticked and a blank comment, which is left out.
        FragmentActivity linked = (FragmentActivity) NotificationActionsTest.act("kapow://giveFeedback", "n-feedback");
        DialogUserFeedbackBinding negative = rate(linked, 2);
        negative.answer2.getRoot().performClick(); // the games are buggy
        // Only spaces, to exercise the blank-comment case.
        negative.textAnswer.setText("   ");
        negative.btnSubmit.performClick();
        FeedbackService received = AppStart.server().dispatcher().service("feedback");
        String me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        // Both answers from this user must arrive, the positive and the negative one; entries are
        // filtered by user because other tests send to the same server.
        waitFor(() -> received.received.stream().filter(f -> f.get("user").getAsString().equals(me)).count() == 2);
        JsonObject bad = received.received.stream().filter(f -> f.get("user").getAsString().equals(me)
                && f.get("rating").getAsInt() == 2).findFirst().get();
        // reasons is a JSON array holding the ticked answer's trimmed label, so its JSON form is
        // compared with a single quoted string inside brackets.
        assertEquals("[\"" + AppStart.text(negative.answer2.getRoot()).trim() + "\"]", bad.get("reasons").toString());
        View sendLogs = withText(negative.getRoot(), "Send logs");
        waitFor(sendLogs::isShown); // a buggy experience offers the logs
        sendLogs.performClick();
        // Send logs starts a chooser, which is recorded on the activity's shadow, not shown.
        Intent mail = Shadows.shadowOf(linked).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());

        // Ten more games after "Later": the late reminder shows when the games tab starts.
        playSoloGames(electra, 10);
        FragmentActivity again = (FragmentActivity) AppStart.launch();
        waitFor(() -> shown(again.getSupportFragmentManager(), LateFeedbackDialog.class) != null);
        // The feedback service is read from the user component that the sign-in returned.
        assertTrue(user.feedbackService().isFeedbackSent());
    }
}
