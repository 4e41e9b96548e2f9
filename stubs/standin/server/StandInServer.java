/*
 * Stand-in for the game's back end (it can't be had here): the HTTP calls, the RTLS and TLS door
 * listeners, the door frames, stream authentication and the services that answer the app's
 * requests. Everything listens on 127.0.0.1. See the README for how to start it.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    public static final String HOST = "127.0.0.1";
    public static final String KEY_STORE_PASSWORD = "standin";

    private final Tickets _tickets = new Tickets();
    /** Auth tokens the server knows, each with the bare jid it was issued to. */
    private final Map<String, String> _accounts = new ConcurrentHashMap<>();
    /** Stream ids bound to a live connection. */
    private final Map<String, DoorConnection> _boundStreams = new ConcurrentHashMap<>();
    private final File _keyStore;
    private final Profiles _profiles = new Profiles(this);
    /** The rooms' and games' side, made once the HTTP port is open: its urls name that port. */
    private final World _world;
    private final Dispatcher _dispatcher;
    private volatile FrameHandler _handler;
    /** The app version that the update check offers, and the lowest one it lets run; none at first. */
    private volatile String _latestVersion;
    private volatile String _minimumVersion;
    private HttpEndpoints _http;
    private RtlsListener _rtls;
    private TlsListener _tls;

    /** Ports of 0 take free ones. The TLS key store is written to keyStore. */
    public StandInServer(int httpPort, int rtlsPort, int tlsPort, File keyStore) throws IOException {
        _keyStore = keyStore;
        if (!keyStore.exists()) {
            TlsListener.makeKeyStore(keyStore, KEY_STORE_PASSWORD);
        }
        _http = new HttpEndpoints(this, httpPort);
        _world = new World(_http.port());
        _dispatcher = services();
        _handler = _dispatcher;
        _rtls = new RtlsListener(this, rtlsPort);
        _tls = new TlsListener(this, tlsPort, keyStore, KEY_STORE_PASSWORD);
    }

    public static void main(String[] args) throws Exception {
        int http = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int rtls = args.length > 1 ? Integer.parseInt(args[1]) : 5222;
        int tls = args.length > 2 ? Integer.parseInt(args[2]) : 5223;
        File keyStore = new File(args.length > 3 ? args[3] : "target/standin-keystore.p12");
        StandInServer server = new StandInServer(http, rtls, tls, keyStore);
        for (int i = 4; i < args.length; i++) {
            String[] account = args[i].split("=", 2);
            server.addAccount(account[0], account[1]);
        }
        System.out.println("stand-in on " + HOST + ": http " + server.httpPort() + ", rtls " + server.rtlsPort()
                + ", tls " + server.tlsPort() + "; trust store " + keyStore.getAbsolutePath());
        Thread.currentThread().join();
    }

    /** The back end's services, each answering the requests of its domain: one line each. */
    private Dispatcher services() {
        Dispatcher dispatcher = new Dispatcher()
                .register(new AuthService(_profiles))
                .register(new MedusaService())
                .register(new FeedbackService());
        WorldServices.registerAll(dispatcher, _world);
        return dispatcher;
    }

    public Dispatcher dispatcher() {
        return _dispatcher;
    }

    public Profiles profiles() {
        return _profiles;
    }

    public World world() {
        return _world;
    }

    /** Releases an app version: older ones are told to update, and those below minimum must. */
    public void releaseVersion(String latest, String minimum) {
        _latestVersion = latest;
        _minimumVersion = minimum;
    }

    /** The update check's answer for the version the app runs. */
    JsonObject versionUpdate(String version) {
        JsonObject answer = new JsonObject();
        answer.addProperty("toBeUpdated", _latestVersion != null && compareVersions(version, _latestVersion) < 0);
        answer.addProperty("critical", _minimumVersion != null && compareVersions(version, _minimumVersion) < 0);
        return answer;
    }

    /** Compares dotted versions part by part, numerically ("1.10" is after "1.9"). */
    private static int compareVersions(String a, String b) {
        String[] left = a.split("\\."), right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? Integer.parseInt(("0" + left[i]).replaceAll("\\D.*", "")) : 0;
            int r = i < right.length ? Integer.parseInt(("0" + right[i]).replaceAll("\\D.*", "")) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    public void addAccount(String token, String bareJid) {
        _accounts.put(token, bareJid);
    }

    /** Takes an auth token back: a stream started with it is refused, as with wrong credentials. */
    public void revokeAccount(String token) {
        _accounts.remove(token);
    }

    public void setHandler(FrameHandler handler) {
        _handler = handler;
    }

    public int httpPort() {
        return _http.port();
    }

    public int rtlsPort() {
        return _rtls.port();
    }

    public int tlsPort() {
        return _tls.port();
    }

    public File keyStore() {
        return _keyStore;
    }

    public Tickets tickets() {
        return _tickets;
    }

    Map<String, String> accounts() {
        return _accounts;
    }

    FrameHandler handler() {
        return _handler;
    }

    /** Binds a stream id to a connection, unless a live stream already holds it. */
    boolean bindStream(String streamId, DoorConnection connection) {
        return streamId == null || _boundStreams.putIfAbsent(streamId, connection) == null;
    }

    void unbindStreams(DoorConnection connection) {
        _boundStreams.values().removeIf(holder -> holder == connection);
    }

    /** Drops every live door connection, as a server going away does; new ones are accepted. */
    public void dropConnections() throws IOException {
        _rtls.dropConnections();
        _tls.dropConnections();
    }

    public void stop() throws IOException {
        _http.stop();
        _rtls.stop();
        _tls.stop();
    }
}
