/*
 * SHA-256 over 32 zero bytes followed by everything fed in, with that result hashed again; digest
 * returns the double hash and re-applies the zero prefix so the instance can derive further
 * values.
 */
package olympus.rtls.common;

import java.security.MessageDigest;

public class BetterHash {
    private static final byte[] ZERO_PADDING = new byte[32];

    MessageDigest md;

    public BetterHash() {
        try {
            md = MessageDigest.getInstance("SHA-256");
            md.update(ZERO_PADDING);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void update(byte data[]) {
        md.update(data);
    }

    public byte[] digest() {
        byte[] bytes = md.digest(md.digest());
        md.update(ZERO_PADDING); // digest() resets the state, so re-apply the zero padding
        return bytes;
    }
}
