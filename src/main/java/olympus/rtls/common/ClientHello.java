/*
 * Builds the client hello record: version 1.0, type 0x1F, a zero byte, the session counter, a
 * 2-byte ticket length, the ticket, and a 32-byte HMAC-SHA256 under the session's client
 * authentication key.
 */
package olympus.rtls.common;

import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ClientHello {
    private static final byte[] Protocol = new byte[]{1, 0};

    public static byte[] forSession(EncryptionSession session, byte[] ticket) {
        // The 14 header bytes are version (2), type, reserved, counter (8) and length (2), so a
        // 20-byte ticket gives a 66-byte hello.
        final byte[] arr = new byte[32 + ticket.length + 14];
        ByteBuffer buf = ByteBuffer.wrap(arr);

        buf.put(Protocol);
        buf.put((byte) 31);
        buf.put((byte) 0);
        buf.putLong(session.counter);
        buf.putShort((short) ticket.length);
        buf.put(ticket);
        final byte mac[] = computeMac(session, ticket);
        buf.put(mac);
        return buf.array();
    }

    /**
     * The trailing 32 bytes are the MAC.
     */
    public static byte[] copyMac(byte[] clientHello) {
        return Arrays.copyOfRange(clientHello, clientHello.length - 32, clientHello.length);
    }

    private static byte[] computeMac(EncryptionSession session, byte[] ticket) {
        try {
            String algo = "HmacSHA256";
            Mac mac = Mac.getInstance(algo);
            SecretKeySpec skey = new SecretKeySpec(session.clientAuthKey, algo);
            mac.init(skey);

            // The MAC covers every field written before it except the ticket length.
            mac.update(Protocol);
            mac.update((byte) 31);
            mac.update((byte) 0);
            mac.update(Util.longToBytes(session.counter));
            mac.update(ticket);
            return mac.doFinal();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
