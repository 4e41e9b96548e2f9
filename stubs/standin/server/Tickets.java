/*
 * Stand-in for the game's back end (it can't be had here): the RTLS tickets it has issued. A
 * ticket is 16 random bytes that name a 48-byte secret; both go to the client, only the ticket
 * comes back in the client hello.
 */
package standin.server;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Tickets {
    private final SecureRandom _random = new SecureRandom();
    private final Map<ByteBuffer, byte[]> _secrets = new ConcurrentHashMap<>();

    /** Returns {secret, ticket}. */
    public byte[][] issue() {
        byte[] secret = new byte[48];
        byte[] ticket = new byte[16];
        _random.nextBytes(secret);
        _random.nextBytes(ticket);
        _secrets.put(ByteBuffer.wrap(ticket.clone()), secret.clone());
        return new byte[][]{secret, ticket};
    }

    /** The secret of a ticket this server issued, or null. */
    public byte[] secretFor(byte[] ticket) {
        byte[] secret = _secrets.get(ByteBuffer.wrap(ticket));
        return secret == null ? null : secret.clone();
    }
}
