/*
 * Runs one connection at a time through a state machine kept under _lock. connect moves it from
 * DISCONNECTED to CONNECTING and queues the blocking socket connect on _executor. The socket's
 * onOpen moves it to CONNECTED or AUTHENTICATED and completes the connect future. onClose, a
 * failed connect or disconnect return it to DISCONNECTED. Each socket callback is bound to its
 * socket and checked against _socket, so events from a socket that was dropped or replaced are
 * ignored. Outgoing frames are written on _executor, and incoming bytes are buffered until whole
 * frames can be cut out and passed to listeners.
 */
package to.talk.droid.door;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.rtls.client.RTLSClient;

import org.json.JSONException;
import org.json.JSONObject;

import to.talk.droid.door.config.DoorConfig;
import to.talk.droid.door.connection_config.models.ConnectionConfig;
import to.talk.droid.door.event.IEventLogger;
import to.talk.droid.door.exceptions.DoorRetryException;
import to.talk.utils.threading.ExecutorUtils;

/**
 * One connection to the door, over RTLS or TLS, and the logical connections (streams) inside it.
 *
 * Both transports carry the same frames: a 4-byte big-endian length, then that many bytes of
 * UTF-8 JSON {"t": type, "cid": connection id, "m": method, "f": flow id, "to": jid, "ua": UA
 * info, "p": payload text}. The type is a DoorEnvelopeType name, or START (client to server:
 * opens the stream cid for the jid "to" with the auth packet in "p"), END or ERROR (server to
 * client: the stream cid is over, with the reason in "p").
 */
public class DoorClient {

    /**
     * onDisconnected runs on the thread that called disconnect, or on the socket's callback thread
     * when the socket closes. The other callbacks run on the socket's callback thread.
     */
    public interface DoorListener {
        void onBytesReceived(String connectionId, DoorEnvelopeType type, byte[] data);

        void onConnected(boolean isAuthenticated);

        void onAlert(String message);

        void onDisconnected(Exception reason, ConnectionConfig connectionConfig);

        void onEndReceived(String connectionId, String reason);

        void onErrorReceived(String connectionId, String reason);
    }

    public interface DoorLogger {
        void log(String s);
    }

    static final String TYPE = "t";
    static final String CONNECTION_ID = "cid";
    static final String METHOD = "m";
    static final String FLOW_ID = "f";
    static final String TO = "to";
    static final String UA_INFO = "ua";
    static final String PAYLOAD = "p";
    static final String START = "START";
    static final String END = "END";
    static final String ERROR = "ERROR";

    /** The largest plaintext one RTLS record holds. */
    private static final int MAX_RECORD_PLAINTEXT = 32735;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * CONNECTED and AUTHENTICATED differ only in the flag the socket gives on open; sending is
     * allowed in both.
     */
    private enum State {DISCONNECTED, CONNECTING, CONNECTED, AUTHENTICATED}

    private final DoorConfig _config;
    private final IDNSCache _dnsCache;
    private final DoorLogger _logger;
    /**
     * Copy-on-write, so a listener can be added while a callback loop is iterating.
     */
    private final CopyOnWriteArraySet<DoorListener> _listeners = new CopyOnWriteArraySet<>();
    private final ExecutorService _executor = ExecutorUtils.getNewSingleThreadedExecutor("door-client");
    private final Object _lock = new Object();

    /**
     * The fields from here down describe only the current socket and are assigned only under
     * _lock.
     */
    private State _state = State.DISCONNECTED;
    private EventedSocket _socket;
    private boolean _chunkWrites;
    private ConnectionConfig _connectionConfig;
    /**
     * Completed at most once for each connect. onOpen sets it, and a connect failure, disconnect
     * or onClose fail it. Any later attempt returns false and changes nothing.
     */
    private SettableFuture<Void> _connectFuture;
    /**
     * The last error of the current socket. onClose appends it to the close reason.
     */
    private Exception _lastError;
    /**
     * Holds received bytes that do not yet form a whole frame; it is replaced for each connect.
     */
    private ByteArrayOutputStream _readBuffer;

    public DoorClient(DoorConfig config, IDNSCache dnsCache, DoorLogger logger) {
        _config = config;
        _dnsCache = dnsCache;
        _logger = logger;
    }

    public void addListener(DoorListener listener) {
        _listeners.add(listener);
    }

    /**
     * RTLS writes are cut to record size. The TLS path below writes each frame whole.
     */
    public ListenableFuture<Void> connectThroughRTLS(IEventLogger eventLogger, ConnectionConfig config, RTLSClient rtlsClient) {
        return connect(new RTLSSocket(config.getHost(), config.getPort(), rtlsClient), true, eventLogger, config);
    }

    public ListenableFuture<Void> connectThroughTLS(IEventLogger eventLogger, ConnectionConfig config) {
        return connect(new TLSSocket(config.getHost(), config.getPort()), false, eventLogger, config);
    }

    /**
     * Unless the state is DISCONNECTED, this fails at once. Otherwise every field for this attempt
     * is set under _lock before the socket can raise an event. The returned future completes
     * later, from onOpen or a failure, and not when socket.connect returns.
     */
    private ListenableFuture<Void> connect(final EventedSocket socket, boolean chunkWrites, IEventLogger eventLogger, ConnectionConfig config) {
        final SettableFuture<Void> future = SettableFuture.create();
        synchronized (_lock) {
            if (_state != State.DISCONNECTED) {
                return Futures.immediateFailedFuture(new AlreadyConnectedException());
            }
            _state = State.CONNECTING;
            _socket = socket;
            _chunkWrites = chunkWrites;
            _connectionConfig = config;
            _connectFuture = future;
            _lastError = null;
            _readBuffer = new ByteArrayOutputStream();
        }
        _logger.log("connecting to " + config);
        socket.setSocketTimeoutInMillis(_config.getSocketTimeout());
        // The timeout and listener are set before the connect is queued, so no early event is
        // missed.
        socket.setListener(getSocketListener(socket, eventLogger));
        _executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    socket.connect(_dnsCache);
                    synchronized (_lock) {
                        // When _socket still holds this socket, the attempt is live. Otherwise
                        // disconnect ran during the connect and has already cleared the listener,
                        // so the socket that just opened is closed here.
                        if (_socket == socket) {
                            return;
                        }
                    }
                    // Disconnected while connecting.
                    socket.close("disconnected");
                } catch (IOException | RuntimeException e) {
                    _logger.log("connect failed: " + e);
                    // Detaches this client before closing, so the failed socket raises no further
                    // events. The failure goes only to the future.
                    socket.clearListener();
                    socket.close("connect failed");
                    synchronized (_lock) {
                        // The state is reset only if no disconnect or newer connect has taken over
                        // _socket.
                        if (_socket == socket) {
                            _state = State.DISCONNECTED;
                            _socket = null;
                        }
                    }
                    // If disconnect has already failed this future with its own reason, this call
                    // returns false and is ignored.
                    future.setException(e);
                }
            }
        });
        return future;
    }

    /**
     * Closes the connection. The listeners hear onDisconnected with the given reason; the future
     * says whether there was a connection to close.
     */
    public Future<Boolean> disconnect(Exception reason) {
        // The current socket, config and future are read under _lock, and the close runs outside
        // it. During CONNECTING, socket is the one still connecting, and the connect task then
        // closes it.
        EventedSocket socket;
        ConnectionConfig config;
        SettableFuture<Void> connectFuture;
        synchronized (_lock) {
            if (_state == State.DISCONNECTED) {
                return Futures.immediateFuture(false);
            }
            socket = _socket;
            config = _connectionConfig;
            connectFuture = _connectFuture;
            _socket = null;
            _state = State.DISCONNECTED;
        }
        // The listener is cleared first, so this close never reaches onClose. Listeners hear of it
        // only through fireDisconnected.
        socket.clearListener();
        socket.close("disconnect: " + reason);
        // After a successful open this future is already set, and the call does nothing. During
        // CONNECTING it makes connect's future fail with reason.
        connectFuture.setException(reason);
        fireDisconnected(reason, config);
        return Futures.immediateFuture(true);
    }

    public boolean isConnected() {
        synchronized (_lock) {
            return _state == State.CONNECTED || _state == State.AUTHENTICATED;
        }
    }

    public boolean isAuthenticated() {
        synchronized (_lock) {
            return _state == State.AUTHENTICATED;
        }
    }

    public boolean isDisconnected() {
        synchronized (_lock) {
            return _state == State.DISCONNECTED;
        }
    }

    /**
     * Sends a stanza on the stream connectionId. A null type means O_PACKET.
     */
    public ListenableFuture<Void> sendPacket(String connectionId, String stanza, DoorEnvelopeType type, String method, String flowId) {
        // A null method, flowId or stanza is dropped by encodeFrame rather than sent as JSON null.
        Map<String, String> frame = new HashMap<>(6);
        frame.put(TYPE, (type == null ? DoorEnvelopeType.O_PACKET : type).name());
        frame.put(CONNECTION_ID, connectionId);
        frame.put(METHOD, method);
        frame.put(FLOW_ID, flowId);
        frame.put(PAYLOAD, stanza);
        return send(frame);
    }

    /**
     * Opens a stream for fullJid with the auth packet jsonStanza. The future gives the new
     * stream's connection id once the start is written.
     */
    public ListenableFuture<String> sendStart(String fullJid, String jsonStanza, String flowId) {
        // The stream id is made here on the client. The caller receives it only after the start
        // frame has been written; a failed write fails the future instead.
        final String connectionId = UUID.randomUUID().toString();
        Map<String, String> frame = new HashMap<>(6);
        frame.put(TYPE, START);
        frame.put(CONNECTION_ID, connectionId);
        frame.put(TO, fullJid);
        frame.put(FLOW_ID, flowId);
        frame.put(UA_INFO, _config.getUaInfo());
        frame.put(PAYLOAD, jsonStanza);
        // The mapping is trivial, so it runs on whichever thread completes the write.
        return Futures.transform(send(frame), new Function<Void, String>() {
            @Override
            public String apply(Void input) {
                return connectionId;
            }
        }, MoreExecutors.directExecutor());
    }

    /**
     * The socket is read under _lock, so a write queued before a disconnect still goes to that
     * socket. A send while connecting or disconnected fails at once.
     */
    private ListenableFuture<Void> send(Map<String, String> fields) {
        final EventedSocket socket;
        final boolean chunkWrites;
        synchronized (_lock) {
            if (_state != State.CONNECTED && _state != State.AUTHENTICATED) {
                return Futures.immediateFailedFuture(new IOException("Door not connected"));
            }
            socket = _socket;
            chunkWrites = _chunkWrites;
        }
        final byte[] frame = encodeFrame(fields);
        if (_config.isTraceEnabled()) {
            _logger.log(">> " + fields.get(TYPE) + " " + fields.get(CONNECTION_ID) + " " + fields.get(FLOW_ID));
        }
        final SettableFuture<Void> future = SettableFuture.create();
        _executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Over RTLS, a 70000-byte frame goes out as 32735, 32735 and 4530 bytes. Over
                    // TLS the step equals the frame length, so the loop runs once. A frame has at
                    // least 4 header bytes, so the step is never 0.
                    int step = chunkWrites ? MAX_RECORD_PLAINTEXT : frame.length;
                    for (int offset = 0; offset < frame.length; offset += step) {
                        int length = Math.min(step, frame.length - offset);
                        byte[] chunk = new byte[length];
                        System.arraycopy(frame, offset, chunk, 0, length);
                        socket.send(chunk);
                    }
                    // The future is set only after every chunk has been handed to the socket. An
                    // exception midway fails the future, and the chunks already sent stay sent.
                    future.set(null);
                } catch (IOException | RuntimeException e) {
                    future.setException(e);
                }
            }
        });
        return future;
    }

    /**
     * Fields with a null value are left out of the JSON. A JSONException is rethrown unchecked, so
     * callers need not catch it. For example, a 20-byte body becomes 24 bytes, starting 00 00 00
     * 14.
     */
    static byte[] encodeFrame(Map<String, String> fields) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (field.getValue() != null) {
                    json.put(field.getKey(), field.getValue());
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        byte[] body = json.toString().getBytes(UTF8);
        return ByteBuffer.allocate(4 + body.length).putInt(body.length).put(body).array();
    }

    /**
     * The incoming bytes are copied before the lock is taken. They are appended to what earlier
     * reads left, and every whole frame in the buffer is cut out. For example, with 2 bytes left
     * over and 10 arriving, the 12 bytes may hold one frame of 4 plus 6 bytes and the first 2
     * bytes of the next header. The frame goes to onFrame, and the 2 bytes are kept.
     */
    private void onData(EventedSocket socket, ByteBuffer data) {
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        ByteArrayOutputStream readBuffer;
        synchronized (_lock) {
            if (_socket != socket) {
                return;
            }
            readBuffer = _readBuffer;
        }
        readBuffer.write(bytes, 0, bytes.length);
        byte[] buffered = readBuffer.toByteArray();
        ByteBuffer frames = ByteBuffer.wrap(buffered);
        while (frames.remaining() >= 4) {
            frames.mark();
            int length = frames.getInt();
            // The header is here but the body is short. Rewinding to the header keeps the whole
            // partial frame, header included, for the next read.
            if (frames.remaining() < length) {
                frames.reset();
                break;
            }
            byte[] body = new byte[length];
            frames.get(body);
            onFrame(new String(body, UTF8));
        }
        // Keeps only the unread tail, which starts at frames.position().
        readBuffer.reset();
        readBuffer.write(buffered, frames.position(), frames.remaining());
    }

    /**
     * Malformed JSON or a missing type drops just that frame, and later frames are still read. A
     * type that is neither END, ERROR nor a DoorEnvelopeType name is dropped the same way, START
     * included, because valueOf throws IllegalArgumentException for it.
     */
    private void onFrame(String body) {
        try {
            JSONObject frame = new JSONObject(body);
            String type = frame.getString(TYPE);
            // A frame with no cid reaches listeners with a null connection id. A missing payload
            // arrives as the empty string.
            String connectionId = frame.optString(CONNECTION_ID, null);
            String payload = frame.optString(PAYLOAD, "");
            if (_config.isTraceEnabled()) {
                _logger.log("<< " + type + " " + connectionId);
            }
            if (END.equals(type)) {
                for (DoorListener listener : _listeners) {
                    listener.onEndReceived(connectionId, payload);
                }
            } else if (ERROR.equals(type)) {
                for (DoorListener listener : _listeners) {
                    listener.onErrorReceived(connectionId, payload);
                }
            } else {
                DoorEnvelopeType envelopeType = DoorEnvelopeType.valueOf(type);
                byte[] bytes = payload.getBytes(UTF8);
                for (DoorListener listener : _listeners) {
                    listener.onBytesReceived(connectionId, envelopeType, bytes);
                }
            }
        } catch (JSONException | IllegalArgumentException e) {
            _logger.log("dropping frame: " + e);
        }
    }

    /**
     * Ignored if the socket is no longer current, for example after a disconnect during the
     * handshake. The connect future completes before listeners hear onConnected.
     */
    private void onOpen(EventedSocket socket, boolean authenticated) {
        SettableFuture<Void> connectFuture;
        synchronized (_lock) {
            if (_socket != socket) {
                return;
            }
            _state = authenticated ? State.AUTHENTICATED : State.CONNECTED;
            connectFuture = _connectFuture;
        }
        connectFuture.set(null);
        for (DoorListener listener : _listeners) {
            listener.onConnected(authenticated);
        }
    }

    /**
     * If the socket closes before opening, the still-pending connect future takes the exception
     * and listeners are not told. Once the socket has opened, setException returns false and
     * listeners hear onDisconnected instead. For example, reason "eof" with a stored error e gives
     * the message "eof: " followed by e.
     */
    private void onClose(EventedSocket socket, String reason) {
        SettableFuture<Void> connectFuture;
        ConnectionConfig config;
        Exception error;
        synchronized (_lock) {
            if (_socket != socket) {
                return;
            }
            _socket = null;
            _state = State.DISCONNECTED;
            connectFuture = _connectFuture;
            config = _connectionConfig;
            error = _lastError;
        }
        _logger.log("closed: " + reason);
        DoorRetryException exception = new DoorRetryException(error == null ? reason : reason + ": " + error);
        if (!connectFuture.setException(exception)) {
            fireDisconnected(exception, config);
        }
    }

    private void fireDisconnected(Exception reason, ConnectionConfig config) {
        for (DoorListener listener : _listeners) {
            listener.onDisconnected(reason, config);
        }
    }

    /**
     * Each callback is tied to the socket it was made for, which is what the _socket checks
     * compare against.
     */
    private SocketListener getSocketListener(final EventedSocket socket, final IEventLogger eventLogger) {
        return new SocketListener() {
            @Override
            public void onDNSResolved(long timeInNanos, InetSocketAddress endpoint) {
                logEvent("door_dns_resolved", timeInNanos, endpoint.toString());
            }

            @Override
            public void onTCPHandshake(long timeInNanos, long connectionTimeoutInMillis) {
                logEvent("door_tcp_handshake", timeInNanos, String.valueOf(connectionTimeoutInMillis));
            }

            @Override
            public void onProtocolHandshake(long timeInNanos, long socketTimeoutInMillis) {
                logEvent("door_protocol_handshake", timeInNanos, String.valueOf(socketTimeoutInMillis));
            }

            @Override
            public void onOpen(boolean authenticated) {
                DoorClient.this.onOpen(socket, authenticated);
            }

            @Override
            public void onFirstByteReceived(long timeInNanos, long socketTimeoutInMillis) {
                logEvent("door_first_byte", timeInNanos, String.valueOf(socketTimeoutInMillis));
            }

            @Override
            public void onClose(String reason) {
                DoorClient.this.onClose(socket, reason);
            }

            @Override
            public void onError(Exception e) {
                // The error is only stored here, if the socket is still current; onClose later
                // adds it to the reason.
                _logger.log("socket error: " + e);
                synchronized (_lock) {
                    if (_socket == socket) {
                        _lastError = e;
                    }
                }
            }

            @Override
            public void onAlert(byte[] message) {
                // Decoded as US-ASCII. Unlike onOpen, onClose and onData, this callback does not
                // check that the socket is still current.
                String alert = new String(message, Charset.forName("US-ASCII"));
                for (DoorListener listener : _listeners) {
                    listener.onAlert(alert);
                }
            }

            @Override
            public void onData(ByteBuffer byteBuffer) {
                DoorClient.this.onData(socket, byteBuffer);
            }

            // Times arrive in nanoseconds and are logged in whole milliseconds, so 1,500,000 ns
            // logs as 1. With no event logger the timings are dropped.
            private void logEvent(String event, long timeInNanos, String detail) {
                if (eventLogger != null) {
                    Map<String, String> properties = new HashMap<>(2);
                    properties.put("detail", detail);
                    eventLogger.logEvent(event, timeInNanos / 1000000, properties);
                }
            }
        };
    }
}
