/*
 * Loads the app's config from its assets and checks it against the source tree. It scans every
 * .java and .kt file under src/main/java for getS, getB and getI calls with a literal key, and
 * requires each key found to have a value through AppConfig.getS. It then checks that the
 * connection endpoints point at 127.0.0.1. Finally it checks that several values parse the way the
 * code uses them: a socket timeout, a log level, a two-part bridge version, a 16-byte Base64 key
 * and the version name.
 */
package games.kapow.app.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import games.kapow.config_module.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import to.talk.logging.LogLevel;

/** The app's config, loaded from its assets the way KapowApplication loads it at start. */
@RunWith(RobolectricTestRunner.class)
public class ConfigModuleTest {

    /**
     * Group 1 is the literal key. In 'AppConfig.getI("door.socket-timeout")' it is
     * 'door.socket-timeout'. The \b stops 'targetS("x")' from matching. Keys held in constants or
     * built at run time are not found.
     */
    private static final Pattern KEY_READ = Pattern.compile("\\bget[SBI]\\(\"([^\"]+)\"\\)");

    @Test
    public void configLoadsEveryKeyTheCodeReadsWithEveryEndpointOnThisMachine() throws IOException {
        ConfigModule.init(RuntimeEnvironment.getApplication().getAssets());

        // The scan reads a path relative to the working directory, so the test must run from the
        // module root.
        TreeSet<String> keys = keysReadByTheCode();
        // A known key must be present, so an empty scan cannot let the loop below pass with
        // nothing to check.
        assertTrue(keys.contains("door.tournament.prefix"));
        List<String> missing = new ArrayList<>();
        for (String key : keys) {
            // Every key is checked through getS, whatever getter the code uses, so only presence
            // is tested here.
            if (AppConfig.getS(key) == null) missing.add(key);
        }
        // Comparing against an empty list makes a failure print every missing key at once.
        assertEquals(new ArrayList<String>(), missing);

        assertEquals("127.0.0.1", ConfigModule.getTLSDefaultHost());
        assertEquals("127.0.0.1", ConfigModule.getRTLSDefaultHost());
        assertEquals(Arrays.asList(5223), ConfigModule.getTLSDefaultPorts());
        assertEquals(Arrays.asList(5222), ConfigModule.getRTLSDefaultPorts());
        // Any port is accepted; only the host and the trailing slash are fixed.
        assertTrue(AppConfig.getS("proteus.global.endpoint").matches("127\\.0\\.0\\.1:\\d+/"));
        assertTrue(AppConfig.getS("update.check.url").startsWith("http://127.0.0.1:"));
        // The door client builds each service's address from its prefix and the domain.
        assertEquals("tournament.kapow.local",
                AppConfig.getS("door.tournament.prefix") + AppConfig.getS("app.domain"));

        // There is no assertion; only that the call completes is checked.
        AppConfig.getI("door.socket-timeout");
        // valueOf throws when the configured name matches no LogLevel constant.
        LogLevel.valueOf(AppConfig.getS("log.level"));
        assertTrue(AppConfig.getS("jsBridge.version").matches("\\d+\\.\\d+"));
        // The decoder throws on text that is not Base64, and the decoded length must be exactly 16
        // bytes.
        assertEquals(16, Base64.getDecoder().decode(AppConfig.getS("encryption.key")).length);
        assertEquals("1.24.3", AppConfig.getAppVersionName());
    }

    private static TreeSet<String> keysReadByTheCode() throws IOException {
        TreeSet<String> keys = new TreeSet<>();
        // try-with-resources closes the directory stream that Files.walk holds open.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // The result is a TreeSet, so a key read in several places is checked once, and
            // missing keys are reported in sorted order.
            for (Path file : files.filter(f -> f.toString().matches(".*\\.(java|kt)")).collect(Collectors.toList())) {
                Matcher matcher = KEY_READ.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                while (matcher.find()) keys.add(matcher.group(1));
            }
        }
        return keys;
    }
}
