/*
 * Checks that the main screen's autostart prompt needs both the brand set in Build and an
 * installed security-centre package, that accepting it opens that package's autostart settings,
 * and that a later launch does not offer it again. The brand lives in a static field of Build, so
 * it is swapped for the test's duration and put back in a finally block.
 */
package games.kapow.app.ui.dialogs;

import static games.kapow.app.AppStart.waitFor;
import static games.kapow.app.ui.dialogs.FeedbackDialogsTest.shown;
import static games.kapow.app.ui.dialogs.FeedbackDialogsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import games.kapow.app.AppStart;

/** On a Xiaomi phone with MIUI's security centre the main screen asks once to allow autostart, and opens its settings. */
@RunWith(RobolectricTestRunner.class)
public class AutostartPromptTest {

    @Test
    public void aXiaomiPhoneIsAskedOnceToAllowAutostart() throws Exception {
        // Kept so the finally block can restore the brand even when an assertion fails.
        String brand = Build.BRAND;
        try {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
            AppStart.signIn("fb-token-autostart");
            assertNull("no security centre, no prompt",
                    shown(((FragmentActivity) AppStart.launch()).getSupportFragmentManager(), EnableAutostartDialog.class));

            // Registering a package under this name with the shadow package manager is what makes
            // the next launch offer the prompt.
            PackageInfo securityCentre = new PackageInfo();
            securityCentre.packageName = "com.miui.securitycenter";
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(securityCentre);
            FragmentActivity main = (FragmentActivity) AppStart.launch();
            // The dialog appears some time after the launch, so the test polls for it before
            // fetching it.
            waitFor(() -> shown(main.getSupportFragmentManager(), EnableAutostartDialog.class) != null);
            EnableAutostartDialog prompt = shown(main.getSupportFragmentManager(), EnableAutostartDialog.class);
            withText(prompt.getDialog().getWindow().getDecorView(), "Enable autostart").performClick();
            // The click starts an activity instead of showing one; Robolectric records the intent,
            // and getNextStartedActivity reads that record.
            Intent settings = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", settings.getComponent().getClassName());

            // A third launch, after the prompt was answered, must show no prompt, so the answer
            // has to persist across launches.
            assertNull("seen once", shown(((FragmentActivity) AppStart.launch()).getSupportFragmentManager(), EnableAutostartDialog.class));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        }
    }
}
