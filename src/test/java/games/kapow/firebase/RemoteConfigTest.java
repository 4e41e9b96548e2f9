/*
 * Checks that RemoteConfigManager reports its default values and that an unknown key reads 0 from
 * FirebaseRemoteConfig. It then checks that the rematch timeout keeps its default of 30000 ms
 * after RemoteConfigHelper is created and the main looper has run its queued work.
 */
package games.kapow.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void answersFromItsDefaultsAndKeepsThemWhenTheFetchFails() {
        assertFalse(RemoteConfigManager.INSTANCE.isSocketLoggingEnabled());
        assertFalse(RemoteConfigManager.INSTANCE.isDoorLoggingEnabled());
        assertEquals(30000L, RemoteConfigManager.INSTANCE.getRematchRequestTimeoutPeriodInMilliSeconds());
        assertEquals(0L, FirebaseRemoteConfig.getInstance().getLong("no_such_key"));

        new RemoteConfigHelper(RuntimeEnvironment.getApplication());
        // Runs the tasks queued on the main looper, so any fetch callback has run before the final
        // check.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000L, RemoteConfigManager.INSTANCE.getRematchRequestTimeoutPeriodInMilliSeconds());
    }
}
