package games.kapow.app.ui.activities;

import static games.kapow.app.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.databinding.ActivityBalanceBinding;
import games.kapow.app.ui.view_models.VerifyPhoneViewModel;
import standin.server.AuthService;
import standin.server.StandInServer;

/** Phone verification and cash-out on the balance screen, signed in, against the stand-in's auth and kuber services. */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {
    /**
     * These fields are set only by open, and the helpers dereference them, so calling a helper
     * before open throws NullPointerException.
     */
    private StandInServer server;
    private String me;
    private Activity screen;
    private ActivityBalanceBinding binding;

    private void open(String job) throws Exception {
        server = AppStart.server();
        // A device of its own: the stand-in holds one account a device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, job + "1d2e3f4b5c");
        // nanoTime makes the sign-in token new on every run, so each run creates a fresh account
        // with no mobile number and an unspent balance.
        AppStart.signIn("fb-token-" + job + "-" + System.nanoTime());
        me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        // Granted ahead of time so the screen's code flow runs with the RECEIVE_SMS permission it
        // may ask for.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        screen = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        binding = AppStart.binding(screen);
    }

    @Test
    public void verifiesThePhoneNumberByTheCodeTexted() throws Exception {
        open("g4");
        // "12345" has only five digits, so it is not a valid number.
        type(binding.expandableCard, "12345");
        assertFalse("an invalid number can't ask for a code", binding.btnGetOtp.isEnabled());
        String number = verify(true);
        // The profile is looked up by guid, the part of the bare JID before '@', and the number is
        // stored with the "+91-" prefix.
        assertEquals("+91-" + number, server.profiles().byGuid(me.split("@")[0]).get("mobile").getAsString());
        assertEquals("+91-" + number, KapowApplication.getApplicationComponent().zeusService().getUserMobileNumber());
        // A second, freshly built screen must read VERIFIED, so the status comes from stored state
        // and not from the first screen's view model.
        BalanceActivity reopened = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        assertEquals(VerifyPhoneViewModel.OtpVerificationStatus.VERIFIED, reopened.verifyPhoneViewModel.getOtpVerificationStatus().get());
    }

    @Test
    public void cashesOutTheBalanceAndRefusesWhatIsBelowTheMinimum() throws Exception {
        open("g5");
        verify(false);
        AppStart.shows(screen.getWindow().getDecorView(), "Cash out \u20b9500.0");
        // The same five-digit input that was rejected for verification must also keep cash-out
        // disabled.
        type(binding.fieldRedeem, "12345");
        assertFalse("no valid Paytm number, no cash-out", binding.btnCashout.isEnabled());
        type(binding.fieldRedeem, "9812345678");
        binding.btnCashout.performClick();
        AppStart.shows(screen.getWindow().getDecorView(), "Cash out \u20b90");
        // The server-side balance must be exactly zero after the full cash-out, checked with a
        // delta of 0.
        assertEquals(0.0, server.world().balances.get(me), 0.0);
        // The one-element array lets the polling lambda store the dialog it finds, because a
        // lambda can only capture effectively final locals.
        DialogFragment[] done = new DialogFragment[1];
        waitFor(() -> (done[0] = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("RedeemSuccessfulDialog")) != null);
        AppStart.shows(done[0].getDialog().getWindow().getDecorView(), "your PayTM account");

        // Nothing left: the stand-in refuses an amount below the minimum payout, and the screen says so.
        binding.btnCashout.performClick();
        AppStart.shows(screen.getWindow().getDecorView(), screen.getString(games.kapow.app.R.string.cashout_generic_error));
    }

    /** Types a new number, asks for a code, types the code the stand-in texted (a wrong one first if asked). */
    private String verify(boolean wrongCodeFirst) throws Exception {
        // Builds a 10-digit number from "98" and the first 8 digits of nanoTime. For example,
        // 123456789012345 gives "9812345678", which is new on every run.
        String number = "98" + String.valueOf(System.nanoTime()).substring(0, 8);
        type(binding.expandableCard, number);
        binding.btnGetOtp.performClick();
        AuthService auth = server.dispatcher().service("auth");
        // textTo returns null until the auth service has recorded a code texted to this number for
        // this user.
        waitFor(() -> auth.textTo(me, "+91-" + number) != null);
        String code = auth.textTo(me, "+91-" + number);
        VerifyPhoneViewModel verifier = ((BalanceActivity) screen).verifyPhoneViewModel;
        if (wrongCodeFirst) {
            // Changes only the first digit, turning '1' into '2' and anything else into '1'. For
            // example, "4821" becomes "1821", so the typed code always differs from the real one.
            type(binding.fieldVerifyOtp, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
            binding.btnVerifyOtp.performClick();
            waitFor(() -> verifier.getOtpVerificationStatus().get() == VerifyPhoneViewModel.OtpVerificationStatus.INVALID);
            // A rejected code must not store a mobile number for the user.
            assertNull(KapowApplication.getApplicationComponent().zeusService().getUserMobileNumber());
        }
        type(binding.fieldVerifyOtp, code);
        binding.btnVerifyOtp.performClick();
        waitFor(() -> verifier.getOtpVerificationStatus().get() == VerifyPhoneViewModel.OtpVerificationStatus.VERIFIED);
        return number;
    }

    private static void type(View field, String text) {
        EditText edit = editText(field);
        edit.setText(text);
        // Idling the main looper lets text watchers and bindings react before the caller checks
        // buttons or clicks.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search in child order that returns the first EditText found, or null. If it
     * returns null, type throws NullPointerException.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
