/*
 * Runs the app's WorkManager reminders by hand and checks the notifications they post. The app
 * schedules the work itself. fire waits until work under a tag is enqueued, starts WorkManager's
 * SystemJobService for each pending JobScheduler job whose work spec id matches, and waits for
 * each to finish. posted reads notifications from Robolectric's NotificationManager shadow. tap
 * follows a notification's PendingIntent through the splash screen to the screen it opens. The
 * tests cover the sign-up reminder before sign-in, the miss-you and your-turn digest reminders
 * once signed in, and a tournament start reminder booked from its page.
 */
package games.kapow.app.modules.work_manager;

import static games.kapow.app.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import androidx.work.State;
import androidx.work.WorkManager;
import androidx.work.WorkStatus;
import androidx.work.impl.background.systemjob.SystemJobService;
import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.dagger_di.subcomponents.UserComponent;
import games.kapow.app.databinding.ActivityTournamentBinding;
import games.kapow.app.ui.activities.TournamentActivity;
import games.kapow.app.ui.activities.TournamentActivityTest;
import games.kapow.app.ui.view_models.TournamentViewModel;
import games.kapow.app.ui.activities.FbLoginActivity;
import games.kapow.app.ui.activities.SplashActivity;

/** The local reminders: each worker, scheduled by the app, posts its notification when WorkManager runs it. */
@RunWith(RobolectricTestRunner.class)
public class RemindWorkersTest {

    /** WorkManager answers its synchronous queries off the main thread only. */
    private static List<WorkStatus> statuses(String tag) throws Exception {
        // Each call submits the query to a new single-thread executor, and get() blocks until the
        // result returns. A failure in the query comes back wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(() -> WorkManager.getInstance().synchronous()
                .getStatusesByTagSync(tag)).get();
    }

    /** Runs the tag's pending work as Android does when its time comes: the JobScheduler starts WorkManager's job service. */
    static int fire(String tag) throws Exception {
        // Waits first because the app may enqueue the work after the call that triggers it has
        // returned. A failing query is rethrown as an AssertionError from inside the lambda.
        waitFor(() -> {
            try {
                return statuses(tag).stream().anyMatch(s -> s.getState() == State.ENQUEUED);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Only work enqueued at this moment is collected, so work under the tag that is running or
        // finished is not started again.
        List<String> ids = new ArrayList<>();
        for (WorkStatus status : statuses(tag)) {
            if (status.getState() == State.ENQUEUED) ids.add(status.getId().toString());
        }
        // A single service instance handles every matching job.
        SystemJobService service = Robolectric.setupService(SystemJobService.class);
        int fired = 0;
        for (JobInfo job : RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getAllPendingJobs()) {
            // The job's extras carry the work spec id under this key, which links a JobScheduler
            // job back to a WorkStatus id.
            String id = job.getExtras().getString("EXTRA_WORK_SPEC_ID");
            if (ids.contains(id)) {
                // Only the job id and extras are supplied; the other arguments are null, zero or
                // false.
                service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false,
                        false, false, null, null, null));
                // A job counts only once its work reaches a finished state: succeeded, failed or
                // cancelled.
                waitFor(() -> {
                    try {
                        return statuses(tag).stream().anyMatch(s -> s.getId().toString().equals(id) && s.getState().isFinished());
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                });
                fired++;
            }
        }
        // The count of jobs started lets the tests expect 1, so a missing or duplicated job shows
        // as a wrong number.
        return fired;
    }

    public static List<Notification> posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    public static String title(Notification notification) {
        // String.valueOf turns a missing title into the text 'null' instead of throwing, so a
        // comparison with it fails as a plain mismatch.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /** Follows a notification's intent into the app from the splash screen, as a tap does; returns the screen reached. */
    static Activity tap(android.app.PendingIntent pending) throws Exception {
        // The application shadow records the activity start instead of running it. The splash
        // screen is then built by hand from that intent, and whatever it starts next is built the
        // same way.
        pending.send();
        Intent splash = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        // The next screen's class is loaded by name from the started intent, so tap works for
        // whatever screen the splash chooses.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                next).setup().get();
    }

    @Test
    public void theSignUpReminderComesFromTheDayAfterInstallWhileNobodyIsSignedIn() throws Exception {
        // With no user signed in, launching lands on the login screen.
        assertTrue(AppStart.launch() instanceof FbLoginActivity);
        assertEquals("on the install day nothing shows", 1, fire("SignUpRemindWorker"));
        assertEquals(Collections.emptyList(), posted());
        assertEquals("but the next evening's run is booked", 1,
                statuses("SignUpRemindWorker").stream().filter(s -> s.getState() == State.ENQUEUED).count());

        // Moving the install time back two days, to 172,800,000 ms before now, puts the next run
        // after the install day.
        KapowApplication.getApplicationComponent().updateService().setAppInstallTime(System.currentTimeMillis() - 2 * 86_400_000L);
        Robolectric.buildActivity(FbLoginActivity.class).setup();
        assertEquals(1, fire("SignUpRemindWorker"));
        Notification reminder = posted().get(0);
        assertEquals("Your games are waiting", title(reminder));
        assertEquals("Open Kapow", reminder.actions[0].title.toString());
        // While still signed out, following the reminder leads back to the login screen.
        assertTrue(tap(reminder.contentIntent) instanceof FbLoginActivity);
        assertEquals("the next evening's reminder is booked", 1,
                statuses("SignUpRemindWorker").stream().filter(s -> s.getState() == State.ENQUEUED).count());
    }

    @Test
    public void signedInTheMissYouAndYourTurnDigestRemindersShow() throws Exception {
        UserComponent user = AppStart.signIn("fb-token-reminders");
        AppStart.launch();
        waitFor(() -> user.streamService().isReadyToSendData());
        assertEquals(1, fire("MissYouNotificationWorker"));
        Notification missYou = posted().get(0);
        assertTrue(title(missYou), title(missYou).startsWith("We miss you, "));
        assertEquals("Give feedback", missYou.actions[0].title.toString());

        // Two games in the user's turn are no digest; a third is.
        for (String opponent : new String[] {"seed-asha@kapow.local", "seed-ben@kapow.local"}) {
            // blockingGet waits until each room exists on the server before the worker runs.
            user.electraService().createRoom("tictactoe", Collections.singletonList(opponent), null).blockingGet();
        }
        // With two games the run completes, but the miss-you notification is still the only one
        // posted.
        assertEquals(1, fire("YourTurnDigestRemindWorker"));
        assertEquals(1, posted().size());
        user.electraService().createRoom("tictactoe", Collections.singletonList("seed-chen@kapow.local"), null).blockingGet();
        // The third room brings the count of games in the user's turn to three.
        assertEquals(1, fire("YourTurnDigestRemindWorker"));
        // The run books the next morning's first, which ends this one's record before its notification is out.
        waitFor(() -> posted().size() == 2);
        // The digest is found as whichever notification is not the miss-you one, so their order in
        // the list is not relied on.
        Notification digest = posted().stream().filter(n -> !title(n).startsWith("We miss you")).findFirst().get();
        assertEquals(KapowApplication.getApplicationComponent().zeusService().getUserFirstName() + ", friends are waiting for your moves", title(digest));
        // The text must end with ' and 1 other'.
        assertTrue(String.valueOf(digest.extras.getCharSequence(Notification.EXTRA_TEXT)).endsWith(" and 1 other"));
        assertEquals("View your games", digest.actions[0].title.toString());
    }

    @Test
    public void aTournamentsStartReminderIsBookedFromItsPageAndItsNotificationOpensIt() throws Exception {
        Activity page = TournamentActivityTest.open("fb-token-e5-reminder", "ttt-next");
        TournamentViewModel tournament = AppStart.<ActivityTournamentBinding>binding(page).getViewModel();
        // This reminder's work is tagged with 'start_tournament_' followed by the tournament id.
        String tag = "start_tournament_ttt-next";
        // Each tap toggles the reminder, so book, cancel, book leaves it booked. Each pass waits
        // until both the view model's flag and the count of unfinished work agree with the
        // expected state.
        for (boolean booked : new boolean[] {true, false, true}) {
            AppStart.tap(page.getWindow().getDecorView(), "Remind me");
            waitFor(() -> tournament.getTournament().get().isNotificationScheduled() == booked);
            // The reminder and its second, or none.
            waitFor(() -> statuses(tag).stream().filter(s -> !s.getState().isFinished()).count() == (booked ? 2 : 0));
        }
        // Exactly one job is started for the tag.
        assertEquals(1, fire(tag));
        Notification reminder = posted().stream().filter(n -> title(n).equals("Tic Tac Toe Open has started")).findFirst().get();
        assertEquals("Go to tournament", reminder.actions[0].title.toString());
        Activity main = tap(reminder.contentIntent);
        // The reminder leads to the main screen, which then opens the tournament page with the id
        // in its intent.
        assertEquals("ttt-next", AppStart.next(main).getIntent().getStringExtra(TournamentActivity.TOURNAMENT_ID_KEY));
        new TournamentActivityTest().close();
    }
}
