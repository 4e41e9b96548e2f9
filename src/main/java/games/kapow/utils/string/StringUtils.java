package games.kapow.utils.string;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Class to hold utility methods on strings.
 */
public class StringUtils {

    private static final Logger logger = LoggerFactory.getTrimmer(StringUtils.class.getSimpleName());

    /**
     * @return substring of the input string, representing the part before the last occurrence of the input char.
     */
    public static String trimAfterChar(String str, char c) {
        // Splits on the last occurrence: "a.b.c" with '.' gives "a.b". Without the char, the input
        // comes back unchanged.
        int index = str.lastIndexOf(c);
        if (index != -1) {
            str = str.substring(0, index);
        }
        return str;
    }

    public static String getAfterChar(String str, char c) {
        // "a.b.c" with '.' gives "c". A trailing char gives "", and a missing char gives null.
        int index = str.lastIndexOf(c);
        if (index == -1) {
            return null;
        }
        return str.substring(index + 1);
    }

    public static boolean isNullOrWhiteSpace(String value) {
        if (value == null || value.trim().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param timeStr String representation of duration in milliseconds
     * @return Long value of input string
     */
    public static Long getAsLong(String timeStr) {
        Long milli;
        try {
            // Null or non-numeric input throws NumberFormatException and yields null, so callers
            // must check for null.
            milli = Long.parseLong(timeStr);
        } catch (NumberFormatException e) {
            logger.error("Could not convert time string %s into millis. Error: %s", timeStr, e);
            milli = null;
        }
        return milli;
    }

    /**
     * @param value Double value to restrict to 2 places after decimal
     * @return String representation of double value with at most 2 places after decimal, rounded down
     * e.g. 1 for 1.0 and 2 for 2.009
     */
    public static String getDecimalFormattedValue(Double value) {
        DecimalFormat formatting = new DecimalFormat("#.##");
        formatting.setRoundingMode(RoundingMode.FLOOR);
        // The value must be non-null because it is unboxed. Whole values print through %d, e.g.
        // 3.0 gives "3". FLOOR applies to the rest: 1.239 gives "1.23" and -1.231 gives "-1.24".
        if (value % 1 == 0) {
            return String.format(Locale.getDefault(), "%d", value.intValue());
        } else {
            return formatting.format(value);
        }
    }

    /**
     * @param value Double value to restrict to 2 places after decimal
     * @return String representation of double value with at most 2 places after decimal, rounded down;
     * if number is negative, then it will represent 0
     */
    public static String getDecimalFormattedNonNegativeValue(Double value) {
        // Every negative value collapses to "0".
        if (value < 0) {
            return getDecimalFormattedValue(0d);
        } else {
            return getDecimalFormattedValue(value);
        }
    }

    /**
     * Method to create the string keys for events , where all the strings are
     * lowercase and the spaces are replaced with _.
     * To keep the consistent event names in analytics the strings which are used
     * as event/item names are converted into analytics format
     *
     * @return if null is received as input then this method also returns null
     */
    public static String convertToAnalyticsFormat(String name) {
        // Each single space becomes "_", so "  Buy Coins " gives "buy_coins" and "a  b" gives
        // "a__b".
        return (name == null) ? null : name.trim().toLowerCase(Locale.ROOT).replaceAll(" ", "_");
    }
}
