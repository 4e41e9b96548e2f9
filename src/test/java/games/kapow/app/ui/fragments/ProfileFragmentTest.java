package games.kapow.app.ui.fragments;

import static games.kapow.app.AppStart.shows;
import static games.kapow.app.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.provider.Settings;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.databinding.ActivityMainBinding;
import games.kapow.app.ui.activities.BalanceActivity;
import standin.server.StandInServer;

/** G1, G3 and G6 from the profile tab of the main screen, signed in, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private StandInServer server;
    private String me;
    private Activity screen;

    private void openProfile(String job, double balance) throws Exception {
        server = AppStart.server();
        // A device of its own: the stand-in holds one account a device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, job + "1d2e3f4b5c");
        AppStart.signIn("fb-token-" + job + "-" + System.nanoTime());
        me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        server.world().balances.put(me, balance);
        screen = AppStart.launch();
        ActivityMainBinding main = DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        main.tabLayout.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheProfileFriendsCountAndBalance() throws Exception {
        openProfile("g1", 345);
        String name = KapowApplication.getApplicationComponent().zeusService().getUserFirstName() + " "
                + KapowApplication.getApplicationComponent().zeusService().getUserLastName();
        // The balance is shown as the app's earnings label writes it (x 1.002, two places).
        shows(screen.getWindow().getDecorView(), name + "\n" + server.world().profile(me).friends.size() + " friends\n\u20b9345.68");
    }

    @Test
    public void cashOutOpensTheBalanceTheStandInHolds() throws Exception {
        openProfile("g3", 234);
        shows(screen.getWindow().getDecorView(), "\u20b9234.46");
        tap(screen.getWindow().getDecorView(), "Cash out");
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, next).setup().get();
        assertEquals(234.0, balance.userProfileViewModel.getBalance().get(), 1e-9);
    }

    @Test
    public void getInTouchDraftsASupportMailWithTheLogs() throws Exception {
        openProfile("g6", 1);
        tap(screen.getWindow().getDecorView(), "Get in touch");
        Intent chooser = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Diagnostics: " + me.split("@")[0]));
        assertTrue(mail.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Logs.zip"));
    }
}
