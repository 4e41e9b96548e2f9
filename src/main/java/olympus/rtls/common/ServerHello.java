/*
 * Accepts a server hello only if its header is version 1.0, type 0x20 and a zero reserved byte.
 * Its trailing 32 bytes must also equal an HMAC-SHA256 under the session's server authentication
 * key over that header and the MAC from the client's hello. Any failure, including input too short
 * to read, surfaces as a fatal BAD_HELLO EncryptionAlert.
 */
package olympus.rtls.common;

import java.nio.ByteBuffer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ServerHello {
    private static final byte[] Protocol = new byte[]{1, 0};

    public static void validate(EncryptionSession session, byte[] serverSentHello, byte[] clientMacSent) {
        try {
            ByteBuffer buf = ByteBuffer.wrap(serverSentHello);
            final byte protocolMajor = buf.get();
            final byte protocolMinor = buf.get();
            final byte type = buf.get();
            final byte reserved = buf.get();

            final byte[] serverSentMac = new byte[32];
            // The MAC bytes are read before the header checks, so short input underflows into the
            // same catch; bytes after the first 36 are not read.
            buf.get(serverSentMac);

            if (!(protocolMajor == 1 && protocolMinor == 0 && type == RTLSRecordType.server_hello.getType() && reserved == 0)) {
                throw new Exception();
            }

            String algo = "HmacSHA256";
            Mac mac = Mac.getInstance(algo);
            SecretKeySpec skey = new SecretKeySpec(session.serverAuthKey, algo);
            mac.init(skey);

            mac.update(Protocol);
            mac.update((byte) RTLSRecordType.server_hello.getType());
            mac.update((byte) 0);
            // Covering the client's MAC ties this reply to one particular ClientHello.
            mac.update(clientMacSent);
            final byte computedMac[] = mac.doFinal();

            if (!Util.secureEquals(computedMac, serverSentMac)) {
                throw new Exception();
            }
        } catch (Exception e) {
            throw new EncryptionAlert(EncryptionAlert.Level.FATAL, EncryptionAlert.Description.BAD_HELLO);
        }
    }
}
