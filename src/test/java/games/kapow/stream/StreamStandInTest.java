/*
 * Runs the services built by ServicesStandInTest against the local test server. The tests cover
 * OTP requests and their typed errors, stream recovery after the server drops connections, the
 * profile fetch, and the refusal of a second account. They also cover analytics events and user
 * attributes, feedback, and the update check. Each test starts with the new signed-in user and
 * live stream from the base class. Data the shared server holds is filtered to this user's jid or
 * guid, since other tests' data sits beside it.
 */
package games.kapow.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import games.kapow.auth.AuthDoorClient;
import games.kapow.auth.AuthProteusClient;
import games.kapow.auth.exceptions.AlreadyRegisteredWithDeviceException;
import games.kapow.auth.exceptions.OtpInvalidException;
import games.kapow.electra.ServicesStandInTest;
import games.kapow.feedback.FeedbackClient;
import games.kapow.feedback.FeedbackService;
import games.kapow.kvstore.KVStoreManager;
import games.kapow.medusa.MedusaClient;
import games.kapow.medusa.MedusaService;
import games.kapow.medusa.models.events.MedusaEvent;
import games.kapow.olympus_commons.oms.VoidResponse;
import games.kapow.update.UpdateClient;
import games.kapow.update.UpdateService;
import games.kapow.zeus.ZeusProteusClient;
import io.reactivex.observers.TestObserver;

import org.junit.Test;

import com.google.gson.JsonObject;

/**
 * The app's door, transport, stream and request services, joined as the app's modules join them
 * (ServicesStandInTest), against the stand-in server on 127.0.0.1, after a sign-in over HTTP.
 */
public class StreamStandInTest extends ServicesStandInTest {

    @Test
    public void otpRequestsGetTheirTypedResponsesAndAWrongCodeIsRefused() throws Exception {
        // The base setup already waited for ready-to-send; this adds the authenticated state.
        waitFor(stream::isAuthenticated);
        AuthDoorClient auth = new AuthDoorClient(requests);
        String phone = "+919800000001";

        assertNotNull(auth.sendOtp(guid, phone).blockingGet());
        // The server's auth service gives back the code it sent to this phone for this user, so
        // the test can send the right one.
        String code = ((standin.server.AuthService) server.dispatcher().service("auth")).textTo(jid, phone);
        // The wrong code is 000000 unless that is the real one, then 111111, so it always differs
        // from the real code.
        TestObserver<VoidResponse> wrong = auth.verifyOtp(guid, phone, "000000".equals(code) ? "111111" : "000000").test();
        assertTrue(wrong.await(WAIT, TimeUnit.SECONDS));
        wrong.assertError(OtpInvalidException.class);
        assertNotNull(auth.verifyOtp(guid, phone, code).blockingGet());
        // After the right code, the server's profile for this guid carries the phone number.
        assertEquals(phone, server.profiles().byGuid(guid).get("mobile").getAsString());

    }

    @Test
    public void theStreamComesBackAfterTheServerDropsTheConnection() throws Exception {
        waitFor(stream::isAuthenticated);
        // The server drops every open connection; the stream must lose authentication before the
        // recovery wait starts.
        server.dropConnections();
        waitFor(() -> !stream.isAuthenticated());

        // The door reconnects by itself in the foreground; once the stream is back, a request goes through.
        waitFor(stream::isReadyToSendData);
        // The request gets the full WAIT, since recovery can include the stream's 15 s bind wait.
        assertNotNull(new AuthDoorClient(requests).sendOtp(guid, "+919800000002").timeout(WAIT, TimeUnit.SECONDS).blockingGet());
        assertTrue(stream.isAuthenticated());
    }

    @Test
    public void theSignInProfileIsServedAndASecondAccountOnTheSameDeviceIsRefused() {
        // The first name is compared with what zeus holds from the sign-in profile.
        ZeusProteusClient.ProfileResponse own = zeus.fetchAndUpdateUserProfile().blockingGet();
        assertEquals(jid, own.getJid());
        assertEquals(zeus.getUserFirstName(), own.getName().getFirstName());
        assertEquals(guid, zeus.getUserPublicProfile(guid).blockingGet().getGuid());

        // Same device id as this test's sign-in, different token: the server refuses the second
        // account.
        TestObserver<AuthProteusClient.ProfileResponse> second = new AuthProteusClient(uaInfo)
                .getOrCreateProfile("fb-token-2", "device-services-" + signIns).test();
        // awaitTerminalEvent returns after WAIT seconds even with no event, and assertError then
        // fails.
        second.awaitTerminalEvent(WAIT, TimeUnit.SECONDS);
        second.assertError(AlreadyRegisteredWithDeviceException.class);
    }

    @Test
    public void analyticsEventsAndUserAttributesReachTheServer() throws Exception {
        // Events sent before the stream is ready wait in the store for the next ready signal.
        waitFor(stream::isReadyToSendData);
        // The session id and entity given here are what the events and attributes must carry on
        // the server.
        MedusaService medusa = new MedusaService(app, new MedusaClient(requests), stream, networkUtils, guid, "session-1",
                "entity-1");
        medusa.send(new MedusaEvent("game_opened", null, null));
        medusa.send(new MedusaEvent("game_closed", null, null));
        medusa.updateUserEntity();

        standin.server.MedusaService received = server.dispatcher().service("medusa");
        // The stand-in is shared by the run's tests: this user's events are the ones of this session.
        java.util.function.Supplier<java.util.List<JsonObject>> events = () -> received.events.stream()
                .filter(event -> event.has("guid") && guid.equals(event.get("guid").getAsString())).collect(java.util.stream.Collectors.toList());
        // Exactly two events for this user, plus attributes under this jid.
        waitFor(() -> events.get().size() == 2 && received.attributes.containsKey(jid));
        for (JsonObject event : events.get()) {
            assertEquals("session-1", event.get("session_id").getAsString());
        }
        // Events are expected in the order they were sent.
        assertEquals("game_opened", events.get().get(0).get("event_name").getAsString());
        assertEquals("game_closed", events.get().get(1).get("event_name").getAsString());
        assertEquals("entity-1", received.attributes.get(jid).get("entity"));
    }

    @Test
    public void feedbackReachesTheServerAndIsMarkedSent() throws Exception {
        waitFor(stream::isReadyToSendData);
        FeedbackService feedback = new FeedbackService(guid, new FeedbackClient(requests), new KVStoreManager(app),
                connectionUtils);
        feedback.postFeedback(4, Arrays.asList("fun", "fast"));

        // Polled, since postFeedback returns before the server answers.
        waitFor(feedback::isFeedbackSent);
        // The server keeps every feedback of the run; this user's is the one whose user field is
        // this jid.
        JsonObject received = ((standin.server.FeedbackService) server.dispatcher().service("feedback")).received.stream()
                .filter(f -> jid.equals(f.get("user").getAsString())).findFirst().get();
        assertEquals(4, received.get("rating").getAsInt());
        // Reasons arrive as a JSON array in the order given.
        assertEquals("[\"fun\",\"fast\"]", received.get("reasons").toString());
        assertEquals(jid, received.get("user").getAsString());
    }

    @Test
    public void theUpdateCheckFlagsAnOlderVersionAndACriticalOne() throws Exception {
        // The app runs 1.24.3 (ConfigModule).
        server.releaseVersion("1.30", "1.24.3");
        // With 1.30 and 1.24.3 released, the app on 1.24.3 is expected to be flagged for update,
        // but not critically.
        UpdateService update = new UpdateService(new UpdateClient(), new KVStoreManager(app), networkUtils);
        waitFor(() -> update.getToBeUpdatedObservable().getValue());
        assertFalse(update.getCriticalUpdateAvailableObservable().getValue());

        server.releaseVersion("1.30", "1.25");
        // With the second value at 1.25, above the app's 1.24.3, a newly built service reports a
        // critical update.
        UpdateService critical = new UpdateService(new UpdateClient(), new KVStoreManager(app), networkUtils);
        waitFor(() -> critical.getCriticalUpdateAvailableObservable().getValue());
    }
}
