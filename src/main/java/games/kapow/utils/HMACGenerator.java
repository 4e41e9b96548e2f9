/*
 * Computes an HMAC-SHA256 of a message, keyed by a token, with both read as UTF-8 bytes, and
 * returns the result as Base64 without line breaks. Any exception, including one from a null
 * argument, is caught and the method returns null.
 */
package games.kapow.utils;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HMACGenerator {
    public static String computeHash(String token, String message) {
        String digest = null;
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            Key secret_key = new SecretKeySpec(token.getBytes("UTF-8"), "HmacSHA256");
            sha256_HMAC.init(secret_key);
            byte[] digest_bytes = sha256_HMAC.doFinal(message.getBytes("UTF-8"));
            digest = Base64.encodeToString(digest_bytes, Base64.NO_WRAP);
        } catch (Exception e) {
        }

        return digest;
    }
}
