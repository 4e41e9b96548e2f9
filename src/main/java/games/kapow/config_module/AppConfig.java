package games.kapow.config_module;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

public class AppConfig {
    /**
     * The properties are static and never cleared, so repeated loadConfig calls merge into the
     * values already loaded.
     */
    private static Properties sProperties = new Properties();
    private static String appVersionName;
    private static int appVersionCode;
    private static boolean appDebuggable;

    /**
     * Load the app properties file.
     *
     * @param filenames    The names of the preference files to load.
     * @throws IOException Exception thrown if there are errors opening the properties file.
     */
    public static void loadConfig(List<String> filenames, AssetManager assets, String versionName,
                                  int versionCode, boolean isDebuggable) throws IOException {

        // The version fields are set before any file is read, so they stay set even if loading
        // throws.
        appVersionName = versionName;
        appVersionCode = versionCode;
        appDebuggable = isDebuggable;

        // Files load in list order into one Properties, so a later file overrides the keys of an
        // earlier one.
        for (String filename : filenames) {

            // A missing asset throws IOException and ends the loop. Files already read stay
            // loaded.
            InputStream stream = assets.open("configs/" + filename + ".properties");
            sProperties.load(stream);
            stream.close();
        }
    }

    /**
     * String getter for the APP global variables.
     */
    public static String getS(String path) {
        return sProperties.getProperty(path);
    }

    /**
     * Boolean getter for the APP global variables.
     */
    public static boolean getB(String path) {
        // A missing key yields false.
        return Boolean.valueOf(getS(path));
    }

    /**
     * Integer getter for the APP global variables.
     */
    public static int getI(String path) {
        // A missing or non-numeric value throws NumberFormatException.
        return Integer.valueOf(getS(path));
    }

    public static String getAppVersionName() {
        return appVersionName;
    }

    public static int getAppVersionCode() {
        return appVersionCode;
    }

    public static boolean isAppDebuggable() {
        return appDebuggable;
    }
}
