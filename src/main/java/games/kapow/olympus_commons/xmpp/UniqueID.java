/*
 * Builds ids of the form "android_" followed by a random 40-bit number in base 36, which is at
 * most eight digits because 2^40 is below 36^8.
 */
package games.kapow.olympus_commons.xmpp;

import java.math.BigInteger;
import java.util.Random;

public class UniqueID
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
