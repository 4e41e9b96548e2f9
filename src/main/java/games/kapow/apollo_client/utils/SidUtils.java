/*
 * Reads the part of a sid before its first dash as a long timestamp and returns 0 for a null or
 * empty sid; a part that is not a number throws NumberFormatException.
 */
package games.kapow.apollo_client.utils;

import com.google.common.base.Strings;

public class SidUtils {

    public static long getTimeStampFromSid(String sid) {
        return Strings.isNullOrEmpty(sid) ? 0 : Long.parseLong(sid.split("-")[0]);
    }
}
