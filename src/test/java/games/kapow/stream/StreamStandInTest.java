package games.kapow.stream;

import static games.kapow.electra.ServicesStandInTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import games.kapow.app.AppStart;
import games.kapow.electra.ServicesStandInTest.MemoryStorage;
import games.kapow.app.modules.ConfigModule;
import games.kapow.auth.AuthDoorClient;
import games.kapow.auth.AuthProteusClient;
import games.kapow.auth.exceptions.AlreadyRegisteredWithDeviceException;
import games.kapow.auth.exceptions.OtpInvalidException;
import games.kapow.config_module.AppConfig;
import games.kapow.db_stores.DbStore;
import games.kapow.db_stores.ProfileStore;
import games.kapow.door.DoorService;
import games.kapow.door.TransportService;
import games.kapow.feedback.FeedbackClient;
import games.kapow.feedback.FeedbackService;
import games.kapow.firebase.AnalyticsManager;
import games.kapow.kvstore.KVStoreManager;
import games.kapow.medusa.MedusaClient;
import games.kapow.medusa.MedusaService;
import games.kapow.medusa.models.events.MedusaEvent;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.olympus_commons.oms.VoidResponse;
import games.kapow.utils.AppForegroundMonitor;
import games.kapow.update.UpdateClient;
import games.kapow.update.UpdateService;
import games.kapow.utils.UAInfo;
import games.kapow.utils.network.NetworkUtils;
import games.kapow.zeus.ProfileKvStore;
import games.kapow.zeus.ZeusProteusClient;
import games.kapow.zeus.ZeusService;
import io.reactivex.observers.TestObserver;
import olympus.rtls.client.RTLSClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import standin.server.StandInServer;
import to.talk.droid.door.DoorClient;
import to.talk.droid.door.config.DoorConfig;
import to.talk.droid.door.config.Protocol;
import to.talk.droid.door.connection_config.ConnectionConfigClient;
import to.talk.droid.door.connection_config.ConnectionConfigService;
import to.talk.droid.door.connection_config.models.ConnectionConfig;
import to.talk.droid.streamauth.StreamConfig;

/**
 * The app's door, transport, stream and request services, joined as the app's modules join them,
 * against the stand-in server on 127.0.0.1, after a sign-in over HTTP.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamStandInTest {
    /**
     * Long enough for the stream's own recovery: an O_AUTH that arrives before the transport has
     * bound its stream listener is lost, and the stream reconnects when its 15 s bind wait ends.
     */
    private static final long WAIT = 40;
    /** One server for the class: the app's HTTP clients keep the base address they first read. */
    private static StandInServer server;
    private Application app;
    private UAInfo uaInfo;
    private String jid;
    private String guid;
    private ZeusService zeus;
    private AppForegroundMonitor foreground;
    private NetworkUtils networkUtils;
    private TransportService transport;
    private StreamService stream;
    private StreamConnectionUtils connectionUtils;
    private OlympusRequestService requests;

    @Before
    public void signInAndConnect() throws Exception {
        server = AppStart.server();
        app = RuntimeEnvironment.getApplication();
        ConfigModule.init(app.getAssets());
        Field field = AppConfig.class.getDeclaredField("sProperties");
        field.setAccessible(true);
        Properties config = (Properties) field.get(null);
        config.setProperty("proteus.global.endpoint", "127.0.0.1:" + server.httpPort() + "/");
        config.setProperty("update.check.url", "http://127.0.0.1:" + server.httpPort() + "/update/");
        uaInfo = new UAInfo(AppConfig.getS("app.domain"), "1.0-1");

        // The sign-in's profile, stored where the stream reads its credentials.
        AuthProteusClient.ProfileResponse profile = new AuthProteusClient(uaInfo)
                .getOrCreateProfile("fb-token-1", "device-1").blockingGet();
        zeus = new ZeusService(new ZeusProteusClient(uaInfo), new ProfileStore(new DbStore(app)),
                new ProfileKvStore(app), new NetworkUtils(app), new AnalyticsManager(app));
        zeus.updateUserProfile(profile.getName().getFirstName(), profile.getName().getLastName(), profile.getJid(),
                profile.getGender(), profile.getEmail(), profile.getToken(), profile.getImageUri(),
                profile.getCurrencyCode(), profile.getCountry(), profile.getMobile());
        jid = profile.getJid();
        guid = Jid.getJid(jid).getGuid();

        // In the foreground, as the app is when a screen shows: the stream authenticates by itself.
        foreground = new AppForegroundMonitor(app);
        Robolectric.buildActivity(Activity.class).setup();
        networkUtils = new NetworkUtils(app);
        RTLSClient rtlsClient = new RTLSClient(new MemoryStorage());
        ConnectionConfigService configs = new ConnectionConfigService(app,
                Collections.singletonList(new ConnectionConfig(StandInServer.HOST, server.tlsPort(), Protocol.TLS)),
                rtlsClient, false, new ConnectionConfigClient(uaInfo));
        DoorService door = new DoorService(new DoorClient(new DoorConfig(60000, false, uaInfo.getKeyValueString()), null,
                s -> { }), arda.utils.network.NetworkUtils.getNetworkInfoProvider(app, false), null, foreground, configs,
                rtlsClient);
        transport = new TransportService(door, guid);
        stream = StreamService_Factory.create(() -> app, () -> zeus, () -> transport,
                () -> new StreamConfig(AppConfig.getS("app.domain"), "1.24.3"), () -> foreground).get();
        connectionUtils = new StreamConnectionUtils(foreground, stream, transport, networkUtils, () -> { });
        connectionUtils.init();
        requests = new OlympusRequestService(stream, transport, connectionUtils);
    }

    @After
    public void disconnect() {
        transport.disconnect(new Exception("test over")).blockingGet();
    }

    @Test
    public void otpRequestsGetTheirTypedResponsesAndAWrongCodeIsRefused() throws Exception {
        waitFor(stream::isAuthenticated);
        AuthDoorClient auth = new AuthDoorClient(requests);
        String phone = "+919800000001";

        assertNotNull(auth.sendOtp(guid, phone).blockingGet());
        String code = ((standin.server.AuthService) server.dispatcher().service("auth")).textTo(jid, phone);
        TestObserver<VoidResponse> wrong = auth.verifyOtp(guid, phone, "000000".equals(code) ? "111111" : "000000").test();
        assertTrue(wrong.await(WAIT, TimeUnit.SECONDS));
        wrong.assertError(OtpInvalidException.class);
        assertNotNull(auth.verifyOtp(guid, phone, code).blockingGet());
        assertEquals(phone, server.profiles().byGuid(guid).get("mobile").getAsString());

    }

    @Test
    public void theStreamComesBackAfterTheServerDropsTheConnection() throws Exception {
        waitFor(stream::isAuthenticated);
        server.dropConnections();
        waitFor(() -> !stream.isAuthenticated());

        // The door reconnects by itself in the foreground; once the stream is back, a request goes through.
        waitFor(stream::isReadyToSendData);
        assertNotNull(new AuthDoorClient(requests).sendOtp(guid, "+919800000002").timeout(WAIT, TimeUnit.SECONDS).blockingGet());
        assertTrue(stream.isAuthenticated());
    }

    @Test
    public void theSignInProfileIsServedAndASecondAccountOnTheSameDeviceIsRefused() {
        ZeusProteusClient.ProfileResponse own = zeus.fetchAndUpdateUserProfile().blockingGet();
        assertEquals(jid, own.getJid());
        assertEquals(zeus.getUserFirstName(), own.getName().getFirstName());
        assertEquals(guid, zeus.getUserPublicProfile(guid).blockingGet().getGuid());

        TestObserver<AuthProteusClient.ProfileResponse> second = new AuthProteusClient(uaInfo)
                .getOrCreateProfile("fb-token-2", "device-1").test();
        second.awaitTerminalEvent(WAIT, TimeUnit.SECONDS);
        second.assertError(AlreadyRegisteredWithDeviceException.class);
    }

    @Test
    public void analyticsEventsAndUserAttributesReachTheServer() throws Exception {
        // Events sent before the stream is ready wait in the store for the next ready signal.
        waitFor(stream::isReadyToSendData);
        MedusaService medusa = new MedusaService(app, new MedusaClient(requests), stream, networkUtils, guid, "session-1",
                "entity-1");
        medusa.send(new MedusaEvent("game_opened", null, null));
        medusa.send(new MedusaEvent("game_closed", null, null));
        medusa.updateUserEntity();

        standin.server.MedusaService received = server.dispatcher().service("medusa");
        // The stand-in is shared by the run's tests: this user's events are the ones of this session.
        java.util.function.Supplier<java.util.List<JsonObject>> events = () -> received.events.stream()
                .filter(event -> event.has("guid") && guid.equals(event.get("guid").getAsString())).collect(java.util.stream.Collectors.toList());
        waitFor(() -> events.get().size() == 2 && received.attributes.containsKey(jid));
        for (JsonObject event : events.get()) {
            assertEquals("session-1", event.get("session_id").getAsString());
        }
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

        waitFor(feedback::isFeedbackSent);
        JsonObject received = ((standin.server.FeedbackService) server.dispatcher().service("feedback")).received.stream()
                .filter(f -> jid.equals(f.get("user").getAsString())).findFirst().get();
        assertEquals(4, received.get("rating").getAsInt());
        assertEquals("[\"fun\",\"fast\"]", received.get("reasons").toString());
        assertEquals(jid, received.get("user").getAsString());
    }

    @Test
    public void theUpdateCheckFlagsAnOlderVersionAndACriticalOne() throws Exception {
        // The app runs 1.24.3 (ConfigModule).
        server.releaseVersion("1.30", "1.24.3");
        UpdateService update = new UpdateService(new UpdateClient(), new KVStoreManager(app), networkUtils);
        waitFor(() -> update.getToBeUpdatedObservable().getValue());
        assertFalse(update.getCriticalUpdateAvailableObservable().getValue());

        server.releaseVersion("1.30", "1.25");
        UpdateService critical = new UpdateService(new UpdateClient(), new KVStoreManager(app), networkUtils);
        waitFor(() -> critical.getCriticalUpdateAvailableObservable().getValue());
    }
}
