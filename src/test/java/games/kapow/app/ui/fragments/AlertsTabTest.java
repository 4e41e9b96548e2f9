/*
 * Tests the alerts tab in two parts. The first signs in, waits for the stream and the invite
 * template, has two seed users invite the signed-in user to tic tac toe through the server's room
 * handler, then opens the fourth tab and checks the cards' texts and that tapping one starts
 * MainActivity with a room-accept action. Two more alerts pushed through the world then test a
 * share link and a card that steps through three states. The second draws a one-element template
 * on its own and checks that its left and top offsets land in dp.
 */
package games.kapow.app.ui.fragments;

import static games.kapow.app.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import games.kapow.alerts.Template;
import games.kapow.alerts.TemplateRootView;
import games.kapow.alerts.TemplateWrapper;
import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.R;
import games.kapow.app.dagger_di.subcomponents.UserComponent;
import games.kapow.app.ui.activities.MainActivity;
import games.kapow.notification_center.models.ActionUrl;
import games.kapow.utils.ui.UIUtils;
import standin.server.Dispatcher;

/** The alerts tab shows the back end's notifications drawn by their view templates; a card's tap follows its link, shares or toggles. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTabTest {

    /** The view a tap on the card reaches: the first one, from the top, that takes clicks. */
    private static android.view.View clickable(android.view.View view) {
        // Descends only while the current view has no click listener, so a clickable parent wins
        // over its children; with no clickable child the loop falls through and returns the view
        // itself, which is why the result's listeners are checked at each level.
        for (int i = 0; !view.hasOnClickListeners() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.view.View inner = clickable(((ViewGroup) view).getChildAt(i));
            if (inner.hasOnClickListeners()) return inner;
        }
        return view;
    }

    @Test
    public void theAlertsTabShowsTheNotificationsAndACardTapFollowsItsLink() throws Exception {
        Dispatcher backEnd = AppStart.server().dispatcher();
        AppStart.launch();
        UserComponent user = AppStart.signIn("fb-token-alerts");
        // Alerts are created only after the stream reports it can send data.
        waitFor(() -> user.streamService().isReadyToSendData());
        String me = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid();
        // The templates come with the stream's first sync; an alert can't show before its template.
        waitFor(() -> KapowApplication.getApplicationComponent().templateService().getTemplateWrapper("invite") != null);
        // Calling the electra handler directly, once per seed user as sender, makes two room
        // invitations and so two alerts.
        for (String inviter : new String[] {"seed-asha@kapow.local", "seed-chen@kapow.local"}) {
            backEnd.service("electra").handle(backEnd, inviter, "createRoom", JsonParser.parseString(
                    "{'gameId':'tictactoe','playerJids':['" + me + "']}").getAsJsonObject());
        }
        // isUnreadItemPresent blocks for its single result; true means at least one alert has
        // reached the notification centre.
        waitFor(() -> user.notificationCenterService().isUnreadItemPresent().blockingGet());

        // Launched after the alerts exist; the child at index 3 of tab_layout is the fourth tab,
        // and its cards appear in the ListView with id list.
        Activity main = AppStart.launch();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        ListView list = main.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Each card is drawn straight from the adapter with no view to reuse, so its text can be
        // read without scrolling the list.
        String cards = AppStart.text(list.getAdapter().getView(0, null, list)) + AppStart.text(list.getAdapter().getView(1, null, list));
        assertTrue(cards, cards.contains("Asha invited you\n") && cards.contains("Play Tic Tac Toe together\n"));
        assertTrue(cards, cards.contains("Chen invited you\n"));

        clickable(list.getAdapter().getView(0, null, list)).performClick();
        Intent link = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), link.getComponent().getClassName());
        // The action extra is a serialized ActionUrl, and an invite card's tap carries the
        // ROOM_ACCEPT path.
        assertEquals(ActionUrl.Path.ROOM_ACCEPT, ((ActionUrl) link.getSerializableExtra("action")).getPath());
        assertTrue(link.getBooleanExtra("is_from_social_item_tap", false));

        // A card whose link shares a message, and one that toggles its state (its share link has no message to share).
        AppStart.server().world().notify(me, "invite", JsonParser.parseString("{'title':{'label':'Share your win'},"
                + "'container':{'actions':[{'type':'share','url':'kapow://share?message=I%20beat%20Asha'}]}}").getAsJsonObject());
        // moveThroughStates lists the states a tap steps through in order, asked then told then
        // shown and back to asked, as the three clicks below check.
        AppStart.server().world().notify(me, "invite", JsonParser.parseString("{'title':{'label':'Who won?'},"
                + "'states':{'defaultState':'asked','states':{'asked':{'body':{'label':'Tap to see'}},'told':{'body':{'label':'Asha won'}},"
                + "'shown':{'body':{'label':'Chen lost'}}}},"
                + "'container':{'actions':[{'type':'share','url':'kapow://share'},{'type':'tap','moveThroughStates':'asked, told, shown'}]}}").getAsJsonObject());
        AppStart.server().dropConnections(); // the inbox is fetched as the stream comes back
        // Four cards: the two invites plus the two alerts just added.
        waitFor(() -> list.getAdapter().getCount() == 4);
        clickable(card(list, "Share your win")).performClick();
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is the message parameter of the url with its percent escapes decoded,
        // %20 becoming a space.
        assertEquals("I beat Asha", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        android.view.View toggle = card(list, "Who won?");
        assertTrue(AppStart.text(toggle).contains("Tap to see"));
        clickable(toggle).performClick();
        assertTrue(AppStart.text(toggle).contains("Asha won"));
        clickable(toggle).performClick();
        assertTrue(AppStart.text(toggle).contains("Chen lost"));
        clickable(toggle).performClick();
        assertTrue(AppStart.text(toggle).contains("Tap to see"));
        // None of the three taps on the stepping card started an activity.
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aCardsElementGivenLeftAndTopIsPlacedThere() throws Exception {
        // A minimal template: an empty container and one text element whose layout gives left 20
        // and top 10, read as dp.
        Template template = new Gson().fromJson("{'container':{},'elements':[{'id':'badge','type':'text',"
                + "'layout':{'left':'20','top':'10'}}],'viewIdCounter':0}", Template.class);
        TemplateRootView card = new TemplateWrapper("badge", template, null).draw(RuntimeEnvironment.getApplication());
        // Measured and laid out at exactly 400 by 200 pixels, so the element gets a computed
        // position.
        card.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 400, 200);
        // The element is taken as the root's last child.
        View badge = card.getChildAt(card.getChildCount() - 1);
        // dpToPxRounded converts the dp offsets at the test's screen density, and the badge's left
        // and top must match them.
        assertEquals(UIUtils.dpToPxRounded(20), badge.getLeft());
        assertEquals(UIUtils.dpToPxRounded(10), badge.getTop());
    }

    /** The card of the list that shows this text. */
    private static android.view.View card(ListView list, String text) {
        // Returns the first card whose text contains the given text, drawing each row fresh from
        // the adapter; no card showing it is an assertion failure.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View card = list.getAdapter().getView(i, null, list);
            if (AppStart.text(card).contains(text)) return card;
        }
        throw new AssertionError("no card shows " + text);
    }
}
