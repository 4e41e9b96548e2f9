/*
 * Builds a semicolon-separated key=value string that describes the device and the app, for example
 * device-type=mobile;os=Android;os-version=…;app-name=…;app-version=…;timezone=+05:30. The OS
 * version is read once, when the class loads. The time zone offset is computed from the default
 * zone on every call, so it follows changes of zone or daylight saving.
 */
package games.kapow.utils;

import android.os.Build;

import java.util.Date;
import java.util.TimeZone;

public class UAInfo {

    private static final String DEVICE_TYPE = "device-type";
    private static final String OS = "os";
    private static final String OS_VERSION = "os-version";
    private static final String APP_NAME = "app-name";
    private static final String APP_VERSION = "app-version";
    private static final String TIMEZONE = "timezone";

    private static final String DEVICE_TYPE_VALUE = "mobile";
    private static final String OS_VALUE = "Android";
    public static final String osVersion = Build.VERSION.RELEASE;

    public final String appName;
    public final String appVersion;

    public UAInfo(String appName, String appVersion) {
        this.appName = appName;
        this.appVersion = appVersion;
    }

    public String getKeyValueString() {
        StringBuilder uaInfoStringBuilder = new StringBuilder();
        // Only the last parameter, timezone, passes false, so the string has no trailing
        // semicolon.
        uaInfoStringBuilder.append(getDeviceTypeParam(true))
                .append(getOsParam(true))
                .append(getOsVersionParam(true))
                .append(getAppNameParam(true))
                .append(getAppVersionParam(true))
                .append(getTimezoneParam(false));
        return uaInfoStringBuilder.toString();
    }

    private String getDeviceTypeParam(boolean appendDelim) {
        return String.format("%s=%s%s", DEVICE_TYPE, DEVICE_TYPE_VALUE, appendDelim? ";" : "");
    }

    private String getOsParam(boolean appendDelim) {
        return String.format("%s=%s%s", OS, OS_VALUE, appendDelim? ";" : "");
    }

    private String getOsVersionParam(boolean appendDelim) {
        return String.format("%s=%s%s", OS_VERSION, osVersion, appendDelim? ";" : "");
    }

    private String getAppNameParam(boolean appendDelim) {
        // A null app name is printed as the text null.
        return String.format("%s=%s%s", APP_NAME, appName, appendDelim? ";" : "");
    }

    private String getAppVersionParam(boolean appendDelim) {
        return String.format("%s=%s%s", APP_VERSION, appVersion, appendDelim? ";" : "");
    }

    private String getTimezoneParam(boolean appendDelim) {
        return String.format("%s=%s%s", TIMEZONE, getTimeZoneValue(), appendDelim? ";" : "");
    }

    public static String getTimeZoneValue() {
        TimeZone timeZone = TimeZone.getDefault();
        return createGmtOffsetString(timeZone);
    }

    // Formats the current offset from GMT as "+hh:mm" or "-hh:mm".
    private static String createGmtOffsetString(TimeZone timeZone) {
        // getOffset at the current time includes daylight saving; dividing the milliseconds by
        // 60000 gives minutes, so 19800000 becomes 330.
        int offsetMinutes = timeZone.getOffset(new Date().getTime()) / 60000;
        char sign = '+';
        int value = offsetMinutes;
        // Works on the magnitude so that the division and modulo below stay non-negative; for -210
        // the result is -03:30.
        if(offsetMinutes < 0) {
            value = -value;
            sign = '-';
        }
        StringBuilder builder = new StringBuilder(6);
        builder.append(sign);
        // For 330 minutes: 330 / 60 = 5 and 330 % 60 = 30, giving +05:30.
        appendNumber(builder, 2, value / 60);
        builder.append(':');
        appendNumber(builder, 2, value % 60);
        return builder.toString();
    }

    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        // Left-pads with zeros up to count digits, so 5 becomes 05; a number with more digits than
        // count is appended whole.
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }
}
