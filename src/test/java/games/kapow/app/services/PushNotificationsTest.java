package games.kapow.app.services;

import static games.kapow.app.AppStart.waitFor;
import static games.kapow.app.modules.work_manager.RemindWorkersTest.posted;
import static games.kapow.app.modules.work_manager.RemindWorkersTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.dagger_di.subcomponents.UserComponent;
import games.kapow.app.ui.activities.SplashActivity;
import games.kapow.push.FCMListenerService;
import standin.server.Dispatcher;
import standin.server.MedusaService;
import standin.server.Service;
import standin.server.StandInServer;

/** Server pushes become status-bar notifications (and invited rooms), over the stream and through Firebase messaging. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    @Test
    public void aServerPushShowsInTheStatusBarAndItsDismissalIsRecorded() throws Exception {
        StandInServer server = AppStart.server();
        Dispatcher backEnd = server.dispatcher();
        // A device with Play services has a Firebase token, which the app registers with the back end.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Registers a package with the Play services name in the shadow package manager, so the
        // app sees Play services as present on this device.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        AppStart.launch();
        UserComponent user = AppStart.signIn("fb-token-pushes");
        String me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        // Polls until the back end holds a token for the user's bare JID. The Firebase replay
        // below looks up the sent messages by this same token.
        waitFor(() -> backEnd.pushTokens.containsKey(me));
        // The invites are created only after the app's template service has an "invite" template.
        waitFor(() -> KapowApplication.getApplicationComponent().templateService().getTemplateWrapper("invite") != null);

        // Asha, then Ben invite the user: each invite's notification is pushed over the stream.
        Service electra = backEnd.service("electra");
        for (String inviter : new String[] {"seed-asha@kapow.local", "seed-ben@kapow.local"}) {
            // Each createRoom call lists the user as the only invited player, so the two inviters
            // give two separate invites. The single-quoted JSON is accepted because Gson's
            // parseString reads leniently.
            electra.handle(backEnd, inviter, "createRoom", JsonParser.parseString(
                    "{'gameId':'tictactoe','playerJids':['" + me + "']}").getAsJsonObject());
        }
        waitFor(() -> posted().size() == 2);
        // blockingFirst takes the first list the invited-rooms stream emits, and the poll repeats
        // until that list holds both rooms.
        waitFor(() -> user.electraService().getInvitedRoomsForGame("tictactoe").blockingFirst().size() == 2);
        assertEquals(Set.of("Asha invited you", "Ben invited you"),
                posted().stream().map(n -> title(n)).collect(Collectors.toSet()));
        // get() throws if no posted notification has a title starting with the first inviter's
        // name, which fails the test.
        Notification invite = posted().stream().filter(n -> title(n).startsWith("Asha")).findFirst().get();
        assertEquals("Accept", invite.actions[0].title.toString());
        assertEquals("Later", invite.actions[1].title.toString());
        // The body and each button of each open the app, each with its own action.
        for (Notification pushed : posted()) {
            // Sends the body intent and both action intents, which queues three activity starts on
            // the application shadow.
            for (PendingIntent tap : new PendingIntent[] {pushed.contentIntent, pushed.actions[0].actionIntent, pushed.actions[1].actionIntent}) {
                tap.send();
            }
            // Drains exactly three started intents. A start that is not the splash screen is
            // filtered out, and two starts with the same actionType collapse in the set, so either
            // case fails the equality.
            assertEquals(Set.of("message_tile", "Accept", "Later"), Stream.generate(Shadows.shadowOf(RuntimeEnvironment.getApplication())::getNextStartedActivity)
                    .limit(3).filter(opened -> opened.getComponent().getClassName().equals(SplashActivity.class.getName()))
                    .map(opened -> opened.getStringExtra("actionType")).collect(Collectors.toSet()));
        }

        // The same pushes through Firebase messaging replace the notifications they name; a garbled packet is dropped.
        FCMListenerService firebase = Robolectric.setupService(FCMListenerService.class);
        // The truncated XML packet must be dropped without posting anything.
        firebase.onMessageReceived(new RemoteMessage(Map.of("packet", "<message><notification")));
        // Replays every message the back end addressed to the user's token. These name the
        // notifications already shown, so they replace them instead of adding more.
        for (Map<String, String> message : backEnd.firebaseMessages.get(backEnd.pushTokens.get(me))) {
            firebase.onMessageReceived(new RemoteMessage(message));
        }
        // The count is already 2 before the replay, so the wait alone would pass at once. The
        // sleep gives the listener time to post any extra notification, which the following check
        // would then catch.
        Thread.sleep(500);
        waitFor(() -> posted().size() == 2);

        // Swiping it away is recorded with the analytics back end.
        assertTrue(Shadows.shadowOf(invite.deleteIntent).isServiceIntent());
        // The saved intent is handed straight to a new service instance, and onHandleIntent runs
        // synchronously on the test thread.
        Intent dismissal = Shadows.shadowOf(invite.deleteIntent).getSavedIntent();
        new NotificationDismissedIntentService().onHandleIntent(dismissal);
        MedusaService medusa = backEnd.service("medusa");
        String id = dismissal.getStringExtra("notificationId");
        // Matches on the event's text, which must hold both the notification id from the intent
        // extra and the word "dismissed".
        waitFor(() -> medusa.events.stream().anyMatch(e -> e.toString().contains(id) && e.toString().contains("dismissed")));
    }
}
