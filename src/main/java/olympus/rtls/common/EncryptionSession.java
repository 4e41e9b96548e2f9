/*
 * Derives four per-session keys from a shared secret and a counter, then uses them to encrypt and
 * decrypt application-data records. A client encrypts with the client keys and decrypts with the
 * server keys, and a server does the reverse, so two ends built from the same secret and counter
 * interoperate. Write packet numbers start at 1 and rise by one on each successful encrypt. Each
 * incoming packet must carry a number above the last accepted one and less than 100 past it.
 * createClientHello works only for a client and only before its first encrypt.
 */
package olympus.rtls.common;

import com.google.common.base.Preconditions;

import java.nio.charset.Charset;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
* Every record starts with the protocol major version (1) and minor version (0).
*
* ClientHello consists of
* ------------------------------
* | 0x1 | 0x0 |0x1F |0x00 |64 bit counter | 16bit ticket len | Variable length ticket | HMAC Client Sent
* The HMAC covers protocol version, record type, reserved byte, counter and ticket.
*
* ServerHello consists of
* ------------------------------
* | 0x1 | 0x0 |0x20 |0x00 | HMAC Server Sent
* The HMAC covers protocol version, record type, reserved byte and the HMAC the client sent.
*/
public class EncryptionSession {

    final long counter;
    final byte[] clientEncryptionKey;
    final byte[] clientAuthKey;
    final byte[] serverEncryptionKey;
    final byte[] serverAuthKey;
    private static final Logger Log = LoggerFactory.getLogger(EncryptionSession.class);

    private static final Charset UTF8 = Charset.forName("UTF8");
    private final Role role;
    private int writePacketCounter = 0;
    private int readPacketCounter = 0;
    private byte[] clientMacSent;

    /**
     * The session key is BetterHash of the secret, the counter and the label "session key"; each
     * subkey is BetterHash of the session key and its own label, so equal inputs yield equal keys
     * on both ends.
     */
    public EncryptionSession(byte[] secret, long counter, Role role) {
        this.role = role;
        this.counter = counter;
        BetterHash betterHash = new BetterHash();
        betterHash.update(secret);
        betterHash.update(Util.longToBytes(counter));
        betterHash.update("session key".getBytes(UTF8));

        byte[] sessionKey = betterHash.digest();
        betterHash.update(sessionKey);
        betterHash.update("client encryption key".getBytes(UTF8));
        byte[] d = betterHash.digest();
        // The first 16 of the 32 digest bytes form an AES-128 key, while the authentication keys
        // keep all 32.
        clientEncryptionKey = Arrays.copyOf(d, 16);
        Util.erase(d);

        betterHash.update(sessionKey);
        betterHash.update("client authentication key".getBytes(UTF8));
        clientAuthKey = betterHash.digest();

        betterHash.update(sessionKey);
        betterHash.update("server encryption key".getBytes(UTF8));
        d = betterHash.digest();
        serverEncryptionKey = Arrays.copyOf(d, 16);
        Util.erase(d);

        betterHash.update(sessionKey);
        betterHash.update("server authentication key".getBytes(UTF8));
        serverAuthKey = betterHash.digest();
    }

    public byte[] createClientHello(byte[] ticket) {
        Preconditions.checkState(writePacketCounter == 0, "Can't create Hello after writing packets");
        Preconditions.checkState(role == Role.CLIENT, "Server can't create ClientHello");
        byte[] hello = ClientHello.forSession(this, ticket);
        final int len = hello.length;
        // These are the hello's MAC bytes, which the server hello's MAC must cover.
        clientMacSent = Arrays.copyOfRange(hello, len - 32, len);
        return hello;
    }

    public byte[] encrypt(byte[] plainText) {
        switch (role) {
            case SERVER:
                return encrypt(plainText, serverEncryptionKey, serverAuthKey);
            default:
                return encrypt(plainText, clientEncryptionKey, clientAuthKey);
        }
    }

    public byte[] decrypt(byte[] appDataPacket) {
        switch (role) {
            case SERVER:
                return decrypt(appDataPacket, clientEncryptionKey, clientAuthKey);
            default:
                return decrypt(appDataPacket, serverEncryptionKey, serverAuthKey);
        }
    }

    /**
     * Compares counter, role, write counter and all four keys, but not the read counter or the
     * stored hello MAC.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        EncryptionSession session = (EncryptionSession) o;

        if (counter != session.counter) {
            return false;
        }
        if (role != session.role) {
            return false;
        }
        if (writePacketCounter != session.writePacketCounter) {
            return false;
        }
        if (!Arrays.equals(clientAuthKey, session.clientAuthKey)) {
            return false;
        }
        if (!Arrays.equals(clientEncryptionKey, session.clientEncryptionKey)) {
            return false;
        }
        if (!Arrays.equals(serverAuthKey, session.serverAuthKey)) {
            return false;
        }
        if (!Arrays.equals(serverEncryptionKey, session.serverEncryptionKey)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses only the keys and role, a subset of what equals compares, so equal sessions get
        // equal hashes.
        int result = Arrays.hashCode(clientEncryptionKey);
        result = 31 * result + Arrays.hashCode(clientAuthKey);
        result = 31 * result + Arrays.hashCode(serverEncryptionKey);
        result = 31 * result + Arrays.hashCode(serverAuthKey);
        result = 31 * result + role.hashCode();
        return result;
    }

    private byte[] encrypt(byte[] plainText, byte[] encryptionKey, byte[] authKey) {
        // Pre-increment makes the first packet number 1.
        int packetNumber = ++writePacketCounter;
        try {
            return AppData.pack(packetNumber, plainText, encryptionKey, authKey);
        } catch (RuntimeException e) {
            // Rolling back when pack throws, for example on oversized plaintext, keeps packet
            // numbers without gaps.
            writePacketCounter--;
            throw e;
        }
    }

    private byte[] decrypt(byte[] appData, byte[] encryptionKey, byte[] authKey) {
        AppData.DecryptedData data = AppData.unPackAndDecrypt(appData, encryptionKey, authKey);
        // The number is checked only after the MAC passes, so readPacketCounter moves only on
        // authenticated records.
        checkIncomingPacketNumberIntegrity(data.packetNumber);
        readPacketCounter = data.packetNumber;
        return data.plainText;
    }

    private void checkIncomingPacketNumberIntegrity(int packetNumber) {
        // Requiring a strictly larger number rejects replayed or repeated packets.
        Preconditions.checkArgument(packetNumber > readPacketCounter, "Reserved should 0");
        // With 5 as the last number read, 6 to 104 pass, and 8 passes with a warning of two
        // missing packets.
        Preconditions.checkArgument(packetNumber < readPacketCounter + 100, "Too many packets lost!");
        if (packetNumber > readPacketCounter + 1) {
            Log.warn("Missing {} packets in stream", packetNumber - readPacketCounter - 1);
        }
    }

    public enum Role {
        SERVER, CLIENT
    }

}
