/*
 * Splits a byte stream into whole records and hands each to a RecordCallback. Every decode call
 * joins the new bytes to any leftover ones. The first two bytes of the stream are read once as the
 * protocol version and put in front of each alert and hello handed on. Records are taken while
 * complete; a partial one is rewound to its type byte and kept for the next call, and an unknown
 * type byte throws.
 */
package olympus.rtls.common;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class RTLSRecordDecoder {

    private RecordCallback callback;
    private ByteBuffer buffer = ByteBuffer.allocate(0);
    private byte protocol[];

    public RTLSRecordDecoder(RecordCallback callback) {
        this.callback = callback;
    }

    public void decode(ByteBuffer data) throws UnexpectedRecordException {

        ByteBuffer old = this.buffer;
        // Holds the leftover bytes followed by the new ones, flipped for reading.
        this.buffer = ByteBuffer.allocate(old.remaining() + data.remaining());
        this.buffer.put(old).put(data);
        ((Buffer) this.buffer).flip();

        if (protocol == null) {
            // With fewer than two bytes, they stay buffered and nothing is parsed.
            if (this.buffer.remaining() < 2) {
                return;
            }
            protocol = new byte[2];
            this.buffer.get(protocol);
        }

        boolean found = true;
        while (found) {
            ((Buffer) this.buffer).mark();
            if (this.buffer.remaining() <= 0) {
                break;
            }

            byte contentType = this.buffer.get();

            switch (RTLSRecordType.get(contentType)) {
                case alert:
                    found = readServerAlert();
                    break;
                case client_hello:
                    found = readClientHello();
                    break;
                case server_hello:
                    found = readServerHello();
                    break;
                case application_data:
                    found = readApplicationData();
                    break;
                case unknown:
                default:
                    throw new UnexpectedRecordException();
            }
        }

        ((Buffer) this.buffer).reset();
    }

    private boolean readServerAlert() {
        // Needs six bytes after the type: reserved plus a 5-byte string; the seven bytes from the
        // type onward follow the two version bytes, giving the 9 bytes Alert.decode reads.
        if (this.buffer.remaining() >= 6) {
            byte[] serverAlert = new byte[2 + 1 + 1 + 5];
            serverAlert[0] = protocol[0];
            serverAlert[1] = protocol[1];
            ((Buffer) this.buffer).reset();
            this.buffer.get(serverAlert, 2, serverAlert.length - 2);
            callback.serverAlert(serverAlert);
            return true;
        }
        return false;
    }

    private boolean readServerHello() {
        // Needs 33 bytes after the type: reserved plus the 32-byte MAC.
        if (this.buffer.remaining() >= 33) {
            byte[] serverHello = new byte[2 + 1 + 1 + 32];
            serverHello[0] = protocol[0];
            serverHello[1] = protocol[1];
            ((Buffer) this.buffer).reset();
            this.buffer.get(serverHello, 2, serverHello.length - 2);
            callback.serverHello(serverHello);
            return true;
        }
        return false;
    }

    private boolean readClientHello() {
        // The 11 bytes cover reserved, counter and ticket length; the record then needs
        // ticketLength + 32 more, so a 20-byte ticket gives a 66-byte hello.
        if (this.buffer.remaining() >= 11) {
            // skip reserved byte and counter
            byte[] tmp = new byte[1 + 8];
            this.buffer.get(tmp);
            // Masking reads the length as unsigned, 0 to 65535.
            int ticketLength = this.buffer.getShort() & 0xFFFF;
            if (this.buffer.remaining() >= ticketLength + 32) {
                ((Buffer) this.buffer).reset();
                byte[] clientHello = new byte[2 + 1 + 1 + 8 + 2 + ticketLength + 32];
                clientHello[0] = protocol[0];
                clientHello[1] = protocol[1];
                this.buffer.get(clientHello, 2, clientHello.length - 2);
                callback.clientHello(clientHello);
                return true;
            }
        }
        return false;
    }

    private boolean readApplicationData() {
        // The 7 bytes cover reserved, packet number and length; the record is passed on without
        // version bytes, in the layout AppData reads, so 10 ciphertext bytes give 18.
        if (this.buffer.remaining() >= 7) {
            // skip reserved byte and packet number
            byte[] tmp = new byte[1 + 4];
            this.buffer.get(tmp);
            int cipherTextLength = this.buffer.getShort() & 0xFFFF;
            if (this.buffer.remaining() >= cipherTextLength) {
                ((Buffer) this.buffer).reset();
                byte[] applicationData = new byte[1 + 1 + 4 + 2 + cipherTextLength];
                this.buffer.get(applicationData);
                callback.appData(applicationData);
                return true;
            }
        }
        return false;
    }

    public interface RecordCallback {
        void serverAlert(byte alert[]);

        void serverHello(byte hello[]);

        void clientHello(byte hello[]);

        void appData(byte appData[]);
    }

}
