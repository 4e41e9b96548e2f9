/*
 * Base for tests that need a signed-in user with a live stream to the local test server, built by
 * hand in the order the app's modules build them. Before each test it signs a new user in over
 * HTTP and stores the profile through ZeusService. It then builds the connection chain (connection
 * config, door, transport, stream, connection utils, request service) and waits until the stream
 * can send data. After each test it disconnects the transport. Subclasses read the protected
 * fields, get new HistoryService and ElectraService instances from the two factory methods, and
 * poll asynchronous results with waitFor.
 */
package games.kapow.electra;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import games.kapow.apollo_client.ApolloClient_Factory;
import games.kapow.app.AppStart;
import games.kapow.auth.AuthProteusClient;
import games.kapow.config_module.AppConfig;
import games.kapow.db_stores.DbStore;
import games.kapow.db_stores.GameStore;
import games.kapow.db_stores.MessageStore;
import games.kapow.db_stores.ProfileStore;
import games.kapow.db_stores.RoomStore;
import games.kapow.door.DoorService;
import games.kapow.door.TransportService;
import games.kapow.firebase.AnalyticsManager;
import games.kapow.heracles.HeraclesClient_Factory;
import games.kapow.heracles.HeraclesService;
import games.kapow.history.HistoryDoorClient_Factory;
import games.kapow.history.HistoryService;
import games.kapow.history.HistoryService_Factory;
import games.kapow.kvstore.KVStoreManager;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.stream.OlympusRequestService;
import games.kapow.stream.StreamConnectionUtils;
import games.kapow.stream.StreamService;
import games.kapow.stream.StreamService_Factory;
import games.kapow.utils.AppForegroundMonitor;
import games.kapow.utils.UAInfo;
import games.kapow.utils.network.NetworkUtils;
import games.kapow.zeus.ProfileKvStore;
import games.kapow.zeus.ZeusProteusClient;
import games.kapow.zeus.ZeusService;
import olympus.rtls.client.ISecureStorage;
import olympus.rtls.client.RTLSClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import to.talk.droid.door.DoorClient;
import to.talk.droid.door.config.DoorConfig;
import to.talk.droid.door.config.Protocol;
import to.talk.droid.door.connection_config.ConnectionConfigClient;
import to.talk.droid.door.connection_config.ConnectionConfigService;
import to.talk.droid.door.connection_config.models.ConnectionConfig;
import to.talk.droid.streamauth.StreamConfig;

/**
 * The app signed in and its stream up against the stand-in server on 127.0.0.1, with the stores
 * and the services that most of the others take, joined by hand as the app's modules join them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServicesStandInTest {
    /** Long enough for the stream's 15 s bind-wait recovery (see StreamStandInTest). */
    protected static final long WAIT = 40;
    /** One server a class, on the ports that every test server of the run takes. */
    protected static StandInServer server;
    /**
     * Static so it survives the new instance JUnit makes for each test, giving every sign-in its
     * own token and device id.
     */
    protected static int signIns;
    protected Application app;
    protected UAInfo uaInfo;
    protected String jid;
    protected String guid;
    protected AppForegroundMonitor foreground;
    protected NetworkUtils networkUtils;
    protected TransportService transport;
    protected StreamService stream;
    protected StreamConnectionUtils connectionUtils;
    protected OlympusRequestService requests;
    protected DbStore db;
    protected ZeusService zeus;
    protected KVStoreManager kvStores;
    protected AnalyticsManager analytics;
    protected GameStore gameStore;
    protected HeraclesService heracles;

    @Before
    public void signInAndConnect() throws Exception {
        // Reassigned before every test; subclasses reach it through the static field.
        server = AppStart.server();
        app = RuntimeEnvironment.getApplication();
        // The same user-agent info goes to every HTTP client built below: the domain from config
        // and the version string given here.
        uaInfo = new UAInfo(AppConfig.getS("app.domain"), "1.0-1");

        // A new user each test, signed in over HTTP: it joins the stand-in's world.
        signIns++;
        // Token and device id carry the counter: the third sign-in, for example, sends
        // fb-token-services-3 with device-services-3.
        AuthProteusClient.ProfileResponse profile = new AuthProteusClient(uaInfo)
                .getOrCreateProfile("fb-token-services-" + signIns, "device-services-" + signIns).blockingGet();
        db = new DbStore(app);
        networkUtils = new NetworkUtils(app);
        analytics = new AnalyticsManager(app);
        zeus = new ZeusService(new ZeusProteusClient(uaInfo), new ProfileStore(db), new ProfileKvStore(app),
                networkUtils, analytics);
        // Stored before the stream is built, which receives this zeus through its provider.
        zeus.updateUserProfile(profile.getName().getFirstName(), profile.getName().getLastName(), profile.getJid(),
                profile.getGender(), profile.getEmail(), profile.getToken(), profile.getImageUri(),
                profile.getCurrencyCode(), profile.getCountry(), profile.getMobile());
        jid = profile.getJid();
        // guid is the guid part of the profile's JID; the transport, the Heracles client and the
        // subclasses' RoomStore instances are all given it.
        guid = Jid.getJid(jid).getGuid();

        foreground = new AppForegroundMonitor(app);
        // Set up after the foreground monitor exists, so the monitor can see an activity being
        // created and resumed.
        Robolectric.buildActivity(Activity.class).setup();
        // One RTLS client with in-memory storage is shared by the connection config service and
        // the door service.
        RTLSClient rtlsClient = new RTLSClient(new MemoryStorage());
        // The config list holds a single TLS entry: the test server's host and its TLS port.
        ConnectionConfigService configs = new ConnectionConfigService(app,
                Collections.singletonList(new ConnectionConfig(StandInServer.HOST, server.tlsPort(), Protocol.TLS)),
                rtlsClient, false, new ConnectionConfigClient(uaInfo));
        DoorService door = new DoorService(new DoorClient(new DoorConfig(60000, false, uaInfo.getKeyValueString()), null,
                s -> { }), arda.utils.network.NetworkUtils.getNetworkInfoProvider(app, false), null, foreground, configs,
                rtlsClient);
        transport = new TransportService(door, guid);
        // Built through the generated factory with lambdas as its providers, as the app's module
        // supplies them.
        stream = StreamService_Factory.create(() -> app, () -> zeus, () -> transport,
                () -> new StreamConfig(AppConfig.getS("app.domain"), "1.24.3"), () -> foreground).get();
        connectionUtils = new StreamConnectionUtils(foreground, stream, transport, networkUtils, () -> { });
        // init is called once, before the request service is built on top of these utils.
        connectionUtils.init();
        requests = new OlympusRequestService(stream, transport, connectionUtils);
        // Made first at sign-in, as the app does: its class registers the message enums' converters.
        ApolloClient_Factory.create(() -> transport).get();
        kvStores = new KVStoreManager(app);
        gameStore = new GameStore(db);
        heracles = new HeraclesService(HeraclesClient_Factory.create(() -> guid, () -> requests).get(), gameStore);
        // Setup ends only when the stream can send data, so every test starts connected; if that
        // never happens the setup fails after WAIT seconds.
        waitFor(stream::isReadyToSendData);
    }

    @After
    public void disconnect() {
        // Blocks until the disconnect completes, so the connection does not outlive the test.
        transport.disconnect(new Exception("test over")).blockingGet();
    }

    /**
     * Each call builds a new HistoryService over the shared request service, with a new
     * MessageStore on the same database.
     */
    protected HistoryService history() {
        return HistoryService_Factory.create(HistoryDoorClient_Factory.create(() -> requests, () -> Jid.getJid(jid)),
                () -> new MessageStore(db)).get();
    }

    /**
     * Each call gives a new ElectraService; calls made with the same RoomStore share the stored
     * rooms through it.
     */
    protected ElectraService electra(RoomStore rooms) {
        return new ElectraService(Jid.getJid(jid), new ElectraDoorClient(requests, transport),
                new ElectraProteusClient(uaInfo, zeus), analytics, stream, heracles, zeus, history(), rooms, kvStores);
    }

    /**
     * May throw, so lambdas that read stores or block on calls can be passed to waitFor.
     */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Polls every 50 ms; the deadline is fixed when the wait starts, capping it at WAIT (40)
     * seconds, and an exception from the condition ends the wait at once.
     */
    public static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(WAIT);
        while (!condition.holds()) {
            // Checked only after a failed poll, so a condition that already holds passes even past
            // the deadline.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** The RTLS client's secure storage, kept in memory. */
    public static class MemoryStorage implements ISecureStorage {
        /**
         * Keys are the variable names turned into strings with the platform default charset;
         * values are stored by reference.
         */
        private final Map<String, byte[]> data = new HashMap<>();

        @Override
        public byte[] getData(byte[] varName) {
            // Gives null for a name never stored.
            return data.get(new String(varName));
        }

        @Override
        public void putData(byte[] varName, byte[] value) {
            data.put(new String(varName), value);
        }
    }
}
