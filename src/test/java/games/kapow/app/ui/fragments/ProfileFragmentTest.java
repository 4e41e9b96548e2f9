/*
 * Checks the profile tab of a signed-in main screen: name, friend count and balance, the cash-out,
 * invite and support-mail actions, and the trophy list with its expanded dialog. openProfile
 * prepares everything before the launch: a device id and sign-in token of the job's own, the
 * balance and winnings stored on the server under the new user's jid, then the launch and a switch
 * to tab 2. Each test then finds or taps views by their visible text and checks the next started
 * activity or the shown dialog.
 */
package games.kapow.app.ui.fragments;

import static games.kapow.app.AppStart.find;
import static games.kapow.app.AppStart.shows;
import static games.kapow.app.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.R;
import games.kapow.app.databinding.ActivityMainBinding;
import games.kapow.app.ui.activities.BalanceActivity;
import games.kapow.app.ui.activities.InviteActivity;
import games.kapow.app.ui.dialogs.ExpandedTrophyDialog;
import standin.server.StandInServer;

/** The profile tab of the main screen (profile, balance, invite, support mail, trophies), signed in, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    /**
     * Set by openProfile, which each test calls first.
     */
    private StandInServer server;
    private String me;
    private Activity screen;

    /**
     * job keeps the device id and sign-in token apart between tests; each winning is a JSON object
     * in the form won builds.
     */
    private void openProfile(String job, double balance, String... winnings) throws Exception {
        server = AppStart.server();
        // A device of its own: the stand-in holds one account a device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, job + "1d2e3f4b5c");
        // System.nanoTime makes each call's token differ, so a new account is signed in every
        // time.
        AppStart.signIn("fb-token-" + job + "-" + System.nanoTime());
        me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        // Balance and winnings are stored before the launch so the profile's first load already
        // returns them.
        server.world().balances.put(me, balance);
        for (String winning : winnings) {
            // computeIfAbsent creates the user's list on the first winning; when none are passed
            // the user has no entry at all.
            server.world().winnings.computeIfAbsent(me, jid -> new ArrayList<>()).add(JsonParser.parseString(winning).getAsJsonObject());
        }
        screen = AppStart.launch();
        ActivityMainBinding main = AppStart.binding(screen);
        // Index 2 is the profile tab; idling the looper lets the switch and the fragment's first
        // bind run before any lookup.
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
        // The label shows the stored 234 with the factor applied, while the balance screen below
        // must hold the raw value.
        shows(screen.getWindow().getDecorView(), "\u20b9234.46");
        tap(screen.getWindow().getDecorView(), "Cash out");
        // Robolectric records the started intent instead of opening it, so BalanceActivity is
        // built from that intent to see what it loads.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, next).setup().get();
        // The view model holds the stored balance, 234.0, without the label's factor, within 1e-9.
        assertEquals(234.0, balance.userProfileViewModel.getBalance().get(), 1e-9);
    }

    @Test
    public void theInviteRowOpensTheInviteScreen() throws Exception {
        openProfile("f3", 1);
        tap(screen.getWindow().getDecorView(), "Invite friends");
        assertEquals(InviteActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void getInTouchDraftsASupportMailWithTheLogs() throws Exception {
        openProfile("g6", 1);
        tap(screen.getWindow().getDecorView(), "Get in touch");
        // The mail goes out through a chooser that wraps it, so the mail intent is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The diagnostics line carries the local part of the user's jid, the part before the "@".
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Diagnostics: " + me.split("@")[0]));
        assertTrue(mail.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Logs.zip"));
    }

    @Test
    public void aTappedTrophyShowsExpandedAndATapOutsideClosesIt() throws Exception {
        // Five cups won: four show, the fifth (the sprint's third place, the last by category and rank) behind "1 more trophies".
        long sprint = new GregorianCalendar(2026, Calendar.MARCH, 5, 12, 0).getTimeInMillis(), day = 24 * 60 * 60 * 1000L;
        // Five wins one day apart, the last at the sprint time; the expanded dialog's date comes
        // from that last, third-place win.
        openProfile("g2", 1, won("snake-weekly", 1, sprint - 4 * day), won("ttt-next", 1, sprint - 3 * day),
                won("snake-last-week", 2, sprint - 2 * day), won("snake-daily", 1, sprint - day), won("snake-sprint", 3, sprint));
        View profile = screen.getWindow().getDecorView();
        // Tapping the row of hidden trophies expands the list and turns the row into "Show less".
        tap(profile, "1 more trophies");
        shows(profile, "Show less");
        View less = find(profile, "Show less");
        // The trophies list is taken as the sibling just before the "Show less" view in its
        // parent, so this step depends on that layout order.
        RecyclerView trophies = (RecyclerView) ((ViewGroup) less.getParent()).getChildAt(((ViewGroup) less.getParent()).indexOfChild(less) - 1);
        // Position 4 is the fifth trophy; the wait lets the expanded list lay out its holder
        // before it is clicked.
        AppStart.waitFor(() -> trophies.findViewHolderForAdapterPosition(4) != null);
        ((ViewGroup) trophies.findViewHolderForAdapterPosition(4).itemView).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        // The expanded trophy is shown by an ExpandedTrophyDialog fragment, so its dialog is
        // reached through the activity's fragment manager.
        Dialog expanded = AppStart.fragment(((FragmentActivity) screen).getSupportFragmentManager(), ExpandedTrophyDialog.class).getDialog();
        TextView date = (TextView) find(expanded.getWindow().getDecorView(), "Won on 5th Mar 2026");
        // The third-place trophy's date uses the bronze date colour.
        assertEquals(ContextCompat.getColor(screen, R.color.trophy_bronze_date_text), date.getCurrentTextColor());
        ((ViewGroup) expanded.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Idling lets the click on the content's first child dismiss the dialog before isShowing
        // is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(expanded.isShowing());
    }

    /**
     * Gson's lenient parsing accepts the single quotes here; score and the empty beaten standings
     * are the same for every win.
     */
    private static String won(String tournamentId, int rank, long at) {
        return "{'tournamentId':'" + tournamentId + "','rank':" + rank + ",'createdAt':" + at + ",'score':10,'beatenStandings':[]}";
    }
}
