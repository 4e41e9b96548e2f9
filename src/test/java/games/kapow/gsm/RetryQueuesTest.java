/*
 * Runs the whole app against the local test server, signs in and makes one scoring call while
 * online. It then turns connectivity off, makes two lazy scoring calls and posts feedback. After
 * connectivity returns it waits until the server has counted three calls from this user and
 * received the feedback. It then checks that the scores arrived in the order 5, 11, 22 and that
 * neither the calls nor the feedback were sent twice.
 */
package games.kapow.gsm;

import static games.kapow.app.AppStart.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.stream.Collectors;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.dagger_di.subcomponents.UserComponent;
import standin.server.FeedbackService;
import standin.server.StandInServer;
import standin.server.World;

/** What the user does while the back end can't be reached (lazy game calls, feedback) reaches it once it can, in order and once. */
@RunWith(RobolectricTestRunner.class)
public class RetryQueuesTest {

    /**
     * Sends the platform connectivity broadcast; the no-connectivity extra is the inverse of up,
     * so network(false) reports the device offline.
     */
    private static void network(boolean up) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !up));
    }

    @Test
    public void offlineCallsAndFeedbackAreSentOnceTheBackEndIsBack() throws Exception {
        StandInServer server = AppStart.server();
        World world = server.world();
        AppStart.launch();
        UserComponent user = AppStart.signIn("fb-token-retries");
        String me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        waitFor(() -> user.streamService().isReadyToSendData());
        // Made online with the lazy flag false and blocked on, so the 5 reaches the server before
        // anything else and leads the expected list.
        user.gsmService().invokeRpc("snake", null, "addScore", JsonParser.parseString("{'score':5}"), false,
                "at http://127.0.0.1/games/snake/index.js").blockingGet();

        network(false);
        waitFor(() -> !user.streamService().isReadyToSendData());
        for (int score : new int[] {11, 22}) {
            // Lazy flag true; await blocks until each call ends, so 11 is issued before 22, which
            // fixes the order checked below.
            user.gsmService().invokeRpc("snake", null, "addScore", JsonParser.parseString("{'score':" + score + "}"), true,
                    "at http://127.0.0.1/games/snake/index.js").test().await();
        }
        user.feedbackService().postFeedback(4, Collections.singletonList("fun"));
        // Longer than a request waits for the stream: what was sent meanwhile has failed and waits in its queue.
        Thread.sleep(16_000);

        network(true);
        FeedbackService feedback = server.dispatcher().service("feedback");
        // The count key is user|game|function, so only this user's calls are counted on the shared
        // server.
        waitFor(() -> world.rpcCalls.getOrDefault(me + "|snake|addScore", 0) == 3
                && feedback.received.stream().anyMatch(f -> f.get("user").getAsString().equals(me)));
        // One more second after both conditions hold, so a duplicate resend would show in the
        // exact counts below.
        Thread.sleep(1000);
        // Each score row holds the user in slot 0 and the score in slot 2; keeping this user's
        // rows gives [5, 11, 22] when the queue replays in order.
        assertEquals("[5, 11, 22]", world.scores.stream().filter(s -> s[0].equals(me)).map(s -> s[2]).collect(Collectors.toList()).toString());
        assertEquals(3, (int) world.rpcCalls.get(me + "|snake|addScore"));
        assertEquals(1, feedback.received.stream().filter(f -> f.get("user").getAsString().equals(me)).count());
    }
}
