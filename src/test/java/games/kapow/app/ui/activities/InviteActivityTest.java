package games.kapow.app.ui.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;

/** F3: the invite screen shows the stand-in's referral credit and shares its invite message. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {
    private Activity screen;

    @Test
    public void showsTheReferralCreditAndSharesTheInvite() throws Exception {
        AppStart.server();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "f31d2e3f4b5c");
        AppStart.signIn("fb-token-f3-" + System.nanoTime());
        String first = KapowApplication.getApplicationComponent().zeusService().getUserFirstName();
        screen = Robolectric.buildActivity(InviteActivity.class).setup().get();
        waitFor(() -> text().contains("earn \u20b950 each"));

        click("More Options");
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains(first));
    }

    private String text() {
        return AppStart.text(screen.getWindow().getDecorView());
    }

    private void click(String label) {
        View view = find(screen.getWindow().getDecorView(), label);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(40);
        while (!condition.getAsBoolean()) {
            assertTrue("timed out on:\n" + text(), System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }
}
