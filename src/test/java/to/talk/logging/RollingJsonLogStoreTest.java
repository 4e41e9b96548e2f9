/*
 * Fills the rolling JSON log store through a trimmer logger over ten rounds, then checks that the
 * store rolled, kept the newest entries and left out DEBUG lines below its INFO level. Each line
 * in the file is one JSON object whose Log field holds the message.
 */
package to.talk.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import to.talk.logging.logback.SizeBasedTriggeringPolicy;
import to.talk.logging.store.ILogStore;

@RunWith(RobolectricTestRunner.class)
public class RollingJsonLogStoreTest {

    @Test
    public void storeRollsAtItsSizeAndKeepsTheNewestEntries() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ILogStore<JSONObject> store = LoggerFactory.addRollingJsonLogStoreAppender(context, "logs/rolling.json", LogLevel.INFO);
        Logger logger = LoggerFactory.getTrimmer(RollingJsonLogStoreTest.class, "test");

        String padding = new String(new char[200]).replace('\0', 'x');
        // A quarter of the size limit in 200-byte units, e.g. a limit of 100000 bytes gives 125
        // entries per round; as each entry exceeds 200 bytes, ten rounds write more than two and a
        // half times the limit, so the store must roll.
        int perRound = (int) (SizeBasedTriggeringPolicy.MAX_SIZE_IN_BYTES / 200) / 4;
        File file = new File(context.getFilesDir(), "logs/rolling.json");
        List<String> lines = null;
        for (int round = 0; round < 10; round++) {
            for (int i = 0; i < perRound; i++) {
                logger.info("entry {} {} {}", round, i, padding);
                logger.debug("below the threshold {}", i);
            }
            // The store is written off the logging thread: wait for this round's last entry.
            logger.info("last entry {}", round);
            long deadline = System.currentTimeMillis() + 10000;
            // Polls every 20 ms for up to 10 s until the last line holds this round's marker; a
            // missing file reads as one empty line, so the loop keeps waiting.
            do {
                Thread.sleep(20);
                lines = file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : List.of("");
            } while ((lines.isEmpty() || !lines.get(lines.size() - 1).contains("last entry " + round))
                    && System.currentTimeMillis() < deadline);
        }

        assertTrue(new JSONObject(lines.get(lines.size() - 1)).getString("Log").startsWith("last entry 9"));
        // Under one and a half times the limit, so older data was dropped.
        assertTrue(store.getSizeInBytes() < SizeBasedTriggeringPolicy.MAX_SIZE_IN_BYTES * 3 / 2);
        // No round 0 entry survives at the top; the trailing space keeps the "last entry 0" marker
        // from matching.
        assertFalse(lines.get(0).contains("entry 0 "));
        for (String line : lines) {
            assertFalse(line.contains("below the threshold"));
        }
    }
}
