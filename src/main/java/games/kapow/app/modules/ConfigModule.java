/*
 * Loads app configuration from the assets for a fixed list of four environment names and exposes
 * host and port lookups for the tls and rtls keys. The port getters split a comma-separated value
 * and parse each piece, so "443,8443" yields [443, 8443]. A piece with spaces or an empty piece
 * throws NumberFormatException.
 */
package games.kapow.app.modules;

import android.content.res.AssetManager;

import games.kapow.config_module.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConfigModule {

    public static void init(AssetManager assets) {
        try {
            // The names are added in this order and handed to AppConfig.loadConfig along with the
            // other fixed arguments.
            List<String> envs = new ArrayList<>(4);

            envs.add("app-release");

            envs.add("server-prod");

            envs.add("endpoints");

            envs.add("app-prod");

            AppConfig.loadConfig(envs, assets, "1.24.3", 101, false);
        } catch (IOException e) {
            // An unreadable config becomes an unchecked exception, so callers of init need no
            // throws clause.
            throw new RuntimeException("Could not load config values", e);
        }
    }

    public static String getTLSDefaultHost() {
        return AppConfig.getS("tls.default.host");
    }

    public static List<Integer> getTLSDefaultPorts() {
        List<Integer> ports = new ArrayList<>();
        for (String portStr : AppConfig.getS("tls.default.ports").split(",")) {
            ports.add(Integer.parseInt(portStr));
        }

        return ports;
    }

    public static String getRTLSDefaultHost() {
        return AppConfig.getS("rtls.default.host");
    }

    public static List<Integer> getRTLSDefaultPorts() {
        List<Integer> ports = new ArrayList<>();
        for (String portStr : AppConfig.getS("rtls.default.ports").split(",")) {
            ports.add(Integer.parseInt(portStr));
        }

        return ports;
    }
}
