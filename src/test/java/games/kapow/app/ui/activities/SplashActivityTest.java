package games.kapow.app.ui.activities;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;

/** The launcher's splash routes by the stored profile: to the login screen, or to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void theSplashOpensLoginWhenSignedOutAndTheMainScreenOnceSignedIn() throws Exception {
        assertEquals(FbLoginActivity.class, AppStart.launch().getClass());
        // A blank token stored counts as signed out.
        KapowApplication.getApplicationComponent().zeusService().updateUserProfile("Ann", "Lee", "a1@kapow.local",
                null, null, " ", null, null, null, null);
        assertEquals(FbLoginActivity.class, AppStart.launch().getClass());

        String unique = UUID.randomUUID().toString();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-a1-" + unique);
        AppStart.signIn("fb-a1-" + unique);
        assertEquals(MainActivity.class, AppStart.launch().getClass());
    }
}
