/*
 * Stand-in for the game's back end (it can't be had here): the RTLS door listener. It reuses the
 * app's own olympus.rtls.common codec: it checks the client hello against the secret of the
 * ticket it issued, answers with the server hello, then carries door frames in AppData records.
 * An unknown ticket, a wrong client MAC or a record that fails its MAC gets an alert and a close.
 */
package standin.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import olympus.rtls.common.BetterHash;
import olympus.rtls.common.ClientHello;
import olympus.rtls.common.EncryptionSession;
import olympus.rtls.common.RTLSRecordDecoder;
import olympus.rtls.common.UnexpectedRecordException;
import olympus.rtls.common.Util;

class RtlsListener extends Listener {
    private static final byte[] PROTOCOL = {1, 0};
    private static final int MAX_RECORD_PLAINTEXT = 32735;

    RtlsListener(StandInServer server, int port) throws IOException {
        super(server, new ServerSocket(port, 50, InetAddress.getByName(StandInServer.HOST)), "rtls");
    }

    @Override
    void serve(final Socket socket) throws IOException {
        final InputStream in = socket.getInputStream();
        final OutputStream out = socket.getOutputStream();
        out.write(PROTOCOL);
        final Connection connection = new Connection(socket, out);
        RTLSRecordDecoder decoder = new RTLSRecordDecoder(connection);
        byte[] buffer = new byte[40 * 1024];
        int size;
        try {
            while (!connection.closed && (size = in.read(buffer)) != -1) {
                decoder.decode(ByteBuffer.wrap(buffer, 0, size));
            }
        } catch (UnexpectedRecordException e) {
            connection.alert("BADRC");
        } finally {
            connection.close();
        }
    }

    /** Computes the server hello the client expects for the client MAC it sent. */
    static byte[] serverHello(byte[] secret, long counter, byte[] clientMac) {
        BetterHash hash = new BetterHash();
        hash.update(secret);
        hash.update(Util.longToBytes(counter));
        hash.update("session key".getBytes(StandardCharsets.UTF_8));
        byte[] sessionKey = hash.digest();
        hash.update(sessionKey);
        hash.update("server authentication key".getBytes(StandardCharsets.UTF_8));
        byte[] serverAuthKey = hash.digest();
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(serverAuthKey, "HmacSHA256"));
            mac.update(new byte[]{1, 0, 0x20, 0});
            mac.update(clientMac);
            return ByteBuffer.allocate(34).put((byte) 0x20).put((byte) 0).put(mac.doFinal()).array();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private class Connection implements RTLSRecordDecoder.RecordCallback, DoorConnection.Sink {
        private final Socket _socket;
        private final OutputStream _out;
        private EncryptionSession _session;
        private DoorConnection _door;
        volatile boolean closed;

        Connection(Socket socket, OutputStream out) {
            _socket = socket;
            _out = out;
        }

        @Override
        public void clientHello(byte[] hello) {
            ByteBuffer buf = ByteBuffer.wrap(hello, 4, hello.length - 4);
            long counter = buf.getLong();
            byte[] ticket = new byte[buf.getShort() & 0xFFFF];
            buf.get(ticket);
            byte[] secret = server.tickets().secretFor(ticket);
            if (secret == null) {
                alert("BADTK");
                return;
            }
            EncryptionSession session = new EncryptionSession(secret, counter, EncryptionSession.Role.SERVER);
            byte[] clientMac = ClientHello.copyMac(hello);
            if (!Util.secureEquals(ClientHello.copyMac(ClientHello.forSession(session, ticket)), clientMac)) {
                alert("BADMC");
                return;
            }
            _session = session;
            _door = new DoorConnection(server, this);
            try {
                synchronized (this) {
                    _out.write(RtlsListener.serverHello(secret, counter, clientMac));
                }
            } catch (IOException e) {
                close();
            }
        }

        @Override
        public void appData(byte[] record) {
            if (_session == null) {
                alert("NOHLO");
                return;
            }
            byte[] plainText;
            try {
                plainText = _session.decrypt(record);
            } catch (RuntimeException e) {
                alert("BADMC");
                return;
            }
            try {
                _door.onBytes(plainText);
            } catch (IOException | RuntimeException e) {
                close();
            }
        }

        @Override
        public void serverHello(byte[] hello) {
            alert("BADRC");
        }

        @Override
        public void serverAlert(byte[] alert) {
            close();
        }

        @Override
        public synchronized void write(byte[] bytes) throws IOException {
            for (int offset = 0; offset < bytes.length; offset += MAX_RECORD_PLAINTEXT) {
                _out.write(_session.encrypt(Arrays.copyOfRange(bytes, offset,
                        Math.min(bytes.length, offset + MAX_RECORD_PLAINTEXT))));
            }
        }

        void alert(String code) {
            try {
                synchronized (this) {
                    _out.write(ByteBuffer.allocate(7).put((byte) 0x15).put((byte) 0)
                            .put(code.getBytes(StandardCharsets.US_ASCII)).array());
                }
            } catch (IOException ignored) {
            }
            close();
        }

        @Override
        public void close() {
            if (closed) {
                return;
            }
            closed = true;
            if (_door != null) {
                server.unbindStreams(_door);
            }
            try {
                _socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
