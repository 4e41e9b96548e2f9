package to.talk.droid.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.rtls.client.ISecureStorage;
import olympus.rtls.client.RTLSClient;
import olympus.rtls.common.ClientHello;
import olympus.rtls.common.EncryptionSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.TestStandIn;
import to.talk.droid.door.config.DoorConfig;
import to.talk.droid.door.config.Protocol;
import to.talk.droid.door.connection_config.models.ConnectionConfig;
import to.talk.droid.door.exceptions.DoorRetryException;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.PacketParser;
import to.talk.droid.streamauth.Credential;
import to.talk.droid.streamauth.StreamAuthClient;
import to.talk.droid.streamauth.StreamConfig;
import to.talk.droid.streamauth.contracts.IJsonListener;
import to.talk.droid.streamauth.contracts.IPacketListener;
import to.talk.droid.streamauth.contracts.ITransport;
import to.talk.droid.streamauth.contracts.LoginFailureReason;
import to.talk.droid.streamauth.contracts.StreamAuthListener;
import to.talk.droid.streamauth.contracts.StreamEstablishedResult;
import to.talk.droid.streamauth.contracts.StreamFailureInfo;

/**
 * The door client and stream auth against the stand-in server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorClientStandInTest {
    private static final String HOST = "127.0.0.1";
    private static final String JID = "guid1@kapow.local";
    private static final String TOKEN = "token-1";
    private static final long WAIT = 10;

    private StandInServer server;
    private DoorClient client;
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final BlockingQueue<String[]> received = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        server = TestStandIn.start();
        server.addAccount(TOKEN, JID);
        client = new DoorClient(new DoorConfig(60000, true, "app-name=test"), null, s -> { });
        client.addListener(new DoorClient.DoorListener() {
            @Override
            public void onBytesReceived(String connectionId, DoorEnvelopeType type, byte[] data) {
                received.add(new String[]{connectionId, type.name(), new String(data, StandardCharsets.UTF_8)});
            }

            @Override
            public void onConnected(boolean isAuthenticated) {
                events.add("connected " + isAuthenticated);
            }

            @Override
            public void onAlert(String message) {
                events.add("alert " + message);
            }

            @Override
            public void onDisconnected(Exception reason, ConnectionConfig connectionConfig) {
                events.add("disconnected " + (reason instanceof DoorRetryException) + " " + connectionConfig.getProtocol());
            }

            @Override
            public void onEndReceived(String connectionId, String reason) {
                events.add("end " + reason);
            }

            @Override
            public void onErrorReceived(String connectionId, String reason) {
                events.add("error " + reason);
            }
        });
    }

    @After
    public void stopServer() throws Exception {
        client.disconnect(new Exception("test over"));
        server.stop();
    }

    @Test
    public void rtlsCarriesFramesBothWaysAfterTheHandshake() throws Exception {
        RTLSClient rtlsClient = new RTLSClient(new MemoryStorage());
        JSONObject ticket = getJson("ticket/5.0/generateTicket");
        rtlsClient.changeMasterKey(Base64.decode(ticket.getString("secret"), Base64.DEFAULT),
                Base64.decode(ticket.getString("ticket"), Base64.DEFAULT));
        JSONObject endpoint = getJson("ticket/5.0/getEndpoints").getJSONArray("endpoints").getJSONObject(0);
        assertEquals("rtls", endpoint.getString("transport"));
        ConnectionConfig config = new ConnectionConfig(endpoint.getString("host"), endpoint.getInt("port"), Protocol.RTLS);

        client.connectThroughRTLS(null, config, rtlsClient).get(WAIT, TimeUnit.SECONDS);
        assertEquals("connected false", events.poll(WAIT, TimeUnit.SECONDS));
        assertEquals("connected true", events.poll(WAIT, TimeUnit.SECONDS));
        assertTrue(client.isAuthenticated());

        String connectionId = startStream(TOKEN);
        String[] auth = received.poll(WAIT, TimeUnit.SECONDS);
        assertEquals(connectionId, auth[0]);
        assertEquals("O_AUTH", auth[1]);
        assertEquals("success", new JSONObject(auth[2]).getString("responseType"));
        assertEquals("S_PACKET", received.poll(WAIT, TimeUnit.SECONDS)[1]);

        // Larger than one RTLS record, so the client splits it and the server joins it again.
        StringBuilder big = new StringBuilder("<iq id='big-1' type='set' to='" + JID + "'><note>");
        while (big.length() < 40000) {
            big.append("0123456789");
        }
        client.sendPacket(connectionId, big.append("</note></iq>").toString(), null, null, "flow-1").get(WAIT, TimeUnit.SECONDS);
        String[] result = received.poll(WAIT, TimeUnit.SECONDS);
        assertEquals("S_PACKET", result[1]);
        assertEquals("<iq type='result' id='big-1'/>", result[2]);

        client.sendPacket(connectionId, "{\"id\":\"android_1\",\"to\":\"" + JID + "\"}", DoorEnvelopeType.O_REQUEST, "getRoom", "android_1")
                .get(WAIT, TimeUnit.SECONDS);
        JSONObject response = new JSONObject(received.poll(WAIT, TimeUnit.SECONDS)[2]);
        assertEquals("android_1", response.getString("id"));
        assertEquals("ERROR", response.getString("type"));

        assertTrue(client.disconnect(new Exception("done")).get());
        assertTrue(client.isDisconnected());
    }

    @Test
    public void rtlsRefusesAnUnknownTicketAndATamperedRecord() throws Exception {
        RTLSClient rtlsClient = new RTLSClient(new MemoryStorage());
        rtlsClient.changeMasterKey(new byte[48], "not-issued".getBytes(StandardCharsets.UTF_8));
        client.connectThroughRTLS(null, new ConnectionConfig(HOST, server.rtlsPort(), Protocol.RTLS), rtlsClient);
        assertEquals("connected false", events.poll(WAIT, TimeUnit.SECONDS));
        assertEquals("alert BADTK", events.poll(WAIT, TimeUnit.SECONDS));
        assertEquals("disconnected true RTLS", events.poll(WAIT, TimeUnit.SECONDS));
        assertTrue(client.isDisconnected());

        // A valid session whose first record has one ciphertext byte flipped.
        byte[][] issued = server.tickets().issue();
        EncryptionSession session = new EncryptionSession(issued[0], 7L, EncryptionSession.Role.CLIENT);
        try (Socket socket = new Socket(HOST, server.rtlsPort())) {
            socket.setSoTimeout((int) TimeUnit.SECONDS.toMillis(WAIT));
            OutputStream out = socket.getOutputStream();
            byte[] hello = session.createClientHello(issued[1]);
            out.write(hello);
            InputStream in = socket.getInputStream();
            byte[] serverHello = new byte[36];
            for (int read = 0; read < 36; ) {
                read += in.read(serverHello, read, 36 - read);
            }
            assertEquals(0x20, serverHello[2]);
            byte[] record = session.encrypt("{}".getBytes(StandardCharsets.UTF_8));
            record[record.length - 1] ^= 1;
            out.write(record);
            byte[] rest = readToEnd(in);
            assertEquals(7, rest.length);
            assertEquals(0x15, rest[0]);
            assertEquals("BADMC", new String(rest, 2, 5, StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void rtlsClosesOnABadServerHello() throws Exception {
        try (ServerSocket fake = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
            Thread peer = new Thread(() -> {
                try (Socket socket = fake.accept()) {
                    socket.getInputStream().read(new byte[1024]);
                    OutputStream out = socket.getOutputStream();
                    out.write(ByteBuffer.allocate(36).put(new byte[]{1, 0, 0x20, 0}).array());
                    readToEnd(socket.getInputStream());
                } catch (Exception ignored) {
                }
            });
            peer.start();
            RTLSClient rtlsClient = new RTLSClient(new MemoryStorage());
            rtlsClient.changeMasterKey(new byte[48], new byte[16]);
            client.connectThroughRTLS(null, new ConnectionConfig(HOST, fake.getLocalPort(), Protocol.RTLS), rtlsClient);
            assertEquals("connected false", events.poll(WAIT, TimeUnit.SECONDS));
            assertEquals("disconnected true RTLS", events.poll(WAIT, TimeUnit.SECONDS));
            assertFalse(client.isAuthenticated());
            peer.join(TimeUnit.SECONDS.toMillis(WAIT));
        }
    }

    @Test
    public void tlsConnectsAndStreamAuthSucceedsForAKnownTokenOnly() throws Exception {
        client.connectThroughTLS(null, new ConnectionConfig(HOST, server.tlsPort(), Protocol.TLS)).get(WAIT, TimeUnit.SECONDS);
        assertEquals("connected true", events.poll(WAIT, TimeUnit.SECONDS));

        final BlockingQueue<Object> outcomes = new LinkedBlockingQueue<>();
        final PacketParser parser = new PacketParser();
        StreamAuthClient auth = new StreamAuthClient(new ITransport() {
            @Override
            public void attachPacketListener(final IPacketListener packetListener) {
                parser.setListener(new PacketParser.PacketParserListener() {
                    @Override
                    public void packetReceived(IPacket packet) {
                        packetListener.onPacketReceived(packet);
                    }

                    @Override
                    public void parsingError(String error) {
                        outcomes.add(error);
                    }
                });
            }

            @Override
            public void attachJsonListener(final IJsonListener jsonListener) {
                client.addListener(new ListenerAdapter() {
                    @Override
                    public void onBytesReceived(String connectionId, DoorEnvelopeType type, byte[] data) {
                        if (type == DoorEnvelopeType.S_PACKET) {
                            parser.consume(data);
                        } else {
                            try {
                                jsonListener.onJsonReceived(new JSONObject(new String(data, StandardCharsets.UTF_8)), type);
                            } catch (Exception e) {
                                outcomes.add(e);
                            }
                        }
                    }
                });
            }
        }, new StreamConfig("kapow.local", "1.0"));
        auth.addListener(new StreamAuthListener() {
            @Override
            public void onGarbledSession(String streamId) {
                outcomes.add("garbled " + streamId);
            }

            @Override
            public void onStreamEstablished(StreamEstablishedResult result) {
                outcomes.add(result);
            }

            @Override
            public void onStreamFailed(StreamFailureInfo info) {
                outcomes.add(info);
            }
        });

        Credential good = new Credential(Jid.getJid(JID), TOKEN);
        client.sendStart(JID, auth.createStream(good, "stream-1", null), "flow-1").get(WAIT, TimeUnit.SECONDS);
        StreamEstablishedResult established = (StreamEstablishedResult) outcomes.poll(WAIT, TimeUnit.SECONDS);
        assertEquals("stream-1", established.getStreamId());
        assertNotNull(established.getSessionId());

        Credential wrong = new Credential(Jid.getJid(JID), "token-2");
        client.sendStart(JID, auth.createStream(wrong, "stream-2", null), "flow-2").get(WAIT, TimeUnit.SECONDS);
        StreamFailureInfo failure = (StreamFailureInfo) outcomes.poll(WAIT, TimeUnit.SECONDS);
        assertEquals("stream-2", failure.getStreamId());
        assertEquals(LoginFailureReason.INVALID_CREDS, failure.getError().get());

        // The stream id that the live stream holds cannot be bound again.
        client.sendStart(JID, auth.createStream(good, "stream-1", null), "flow-3").get(WAIT, TimeUnit.SECONDS);
        failure = (StreamFailureInfo) outcomes.poll(WAIT, TimeUnit.SECONDS);
        assertEquals(LoginFailureReason.STREAM_ID_REUSED, failure.getError().get());
    }

    private String startStream(String token) throws Exception {
        JSONObject authPacket = new JSONObject().put("jid", JID).put("authData", token).put("streamId", JID + "_1");
        return client.sendStart(JID, authPacket.toString(), "flow-0").get(WAIT, TimeUnit.SECONDS);
    }

    private JSONObject getJson(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + HOST + ":" + server.httpPort() + "/" + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(readToEnd(in), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readToEnd(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int size;
        while ((size = in.read(buffer)) != -1) {
            out.write(buffer, 0, size);
        }
        return out.toByteArray();
    }

    private static class MemoryStorage implements ISecureStorage {
        private final Map<String, byte[]> data = new HashMap<>();

        @Override
        public byte[] getData(byte[] varName) {
            byte[] value = data.get(new String(varName, StandardCharsets.UTF_8));
            return value == null ? null : value.clone();
        }

        @Override
        public void putData(byte[] varName, byte[] value) {
            data.put(new String(varName, StandardCharsets.UTF_8), value.clone());
        }
    }

    private abstract static class ListenerAdapter implements DoorClient.DoorListener {
        @Override public void onConnected(boolean isAuthenticated) { }
        @Override public void onAlert(String message) { }
        @Override public void onDisconnected(Exception reason, ConnectionConfig connectionConfig) { }
        @Override public void onEndReceived(String connectionId, String reason) { }
        @Override public void onErrorReceived(String connectionId, String reason) { }
    }
}
