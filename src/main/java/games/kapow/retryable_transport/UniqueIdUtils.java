/*
 * Builds request ids of the form "android_" plus a random 40-bit number in base 36, used here as
 * keys for pending requests.
 */
package games.kapow.retryable_transport;

import java.math.BigInteger;
import java.util.Random;

public class UniqueIdUtils
{
    private static final Random _random = new Random();

    public static String generateUniqueId()
    {
        return "android_" + generateRandomString(40);
    }

    private static String generateRandomString(int bits)
    {
        return new BigInteger(bits, _random).toString(36);
    }
}
