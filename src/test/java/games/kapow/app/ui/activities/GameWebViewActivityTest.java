/*
 * Tests the game screen through its JavaScript bridge, playing the page's part. The PageWebView
 * shadow records every script the app evaluates into the WebView. open signs in, launches the main
 * screen, starts a game through its game-init handler, and completes the page-load handshake. call
 * invokes exec on the exposed interface with a numbered callback id; answer then waits for the
 * matching processMessage script and parses its JSON, and ok and failure assert its isSuccess
 * flag. The tests cover solo play, rooms, reconnection, random matches, scoreboard challenges,
 * rematches and picking friends, reading the results back from the server's World.
 */
package games.kapow.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.R;
import games.kapow.app.databinding.FragmentLeaderboardBinding;
import games.kapow.app.databinding.FragmentLeaderboardFilterBinding;
import games.kapow.app.databinding.ItemStandingBinding;
import games.kapow.app.databinding.StandingOptionsPopupBinding;
import games.kapow.app.ui.dialogs.LateRematchRequestDialog;
import games.kapow.app.ui.dialogs.WaitingScreenDialog;
import games.kapow.app.ui.fragments.FriendsListBottomSheetFragment;
import games.kapow.app.ui.fragments.LeaderboardFragment;
import games.kapow.app.ui.fragments.OngoingGamesBottomSheetFragment;
import games.kapow.app.ui.view_models.LiveStatusBarViewModel;
import games.kapow.jsbridge.ExposedJsApi;
import games.kapow.kratos.models.Filter;
import games.kapow.medusa.EventConstants;
import standin.server.Dispatcher;
import standin.server.World;

/**
 * The game screen as a game tapped in the app opens it, the page's part played as bridge.js plays it:
 * window._kapowNative.exec(service, argJson, callbackId), the answer read from the
 * kapowBridge.processMessage call that the bridge evaluates back into the WebView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameWebViewActivityTest.PageWebView.class)
public class GameWebViewActivityTest {
    /** The WebView as the page sees it: every script evaluated in it, in order. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Polling helpers iterate this list while the app keeps evaluating scripts. A
         * copy-on-write list lets them iterate without ConcurrentModificationException.
         */
        final List<String> scripts = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Delegating to the base shadow keeps getLastEvaluatedJavascript and its callback
            // working for the handshake steps.
            super.evaluateJavascript(script, callback);
        }
    }


    /**
     * Set by start, so they always describe the latest game screen.
     */
    private ActivityController<GameWebViewActivity> game;
    private GameWebViewActivity screen;
    private PageWebView web;
    private ExposedJsApi page;
    /**
     * Numbers the callback ids. JUnit uses a new instance per test, so numbering restarts at 1 in
     * each test.
     */
    private int calls;

    private MainActivity main;

    private void open(String gameId) throws Exception {
        // One account a device: both tests sign in as the same player.
        AppStart.signIn("fb-token-bridge");
        main = (MainActivity) AppStart.launch();
        start(gameId);
        // The page loads; the WebView answers the injected bridge script, then the game's onLoad.
        web.getWebViewClient().onPageFinished(screen.gameWebView, web.getLastLoadedUrl());
        assertTrue(web.getLastEvaluatedJavascript().contains("processMessage: function"));
        // The injection waits on its callback; answering "1" lets the app go on to call the game's
        // onLoad.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("1");
        ShadowLooper.idleMainLooper();
        assertTrue(web.getLastEvaluatedJavascript().startsWith("game.onLoad("));
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
    }

    private void start(String gameId) throws Exception {
        // Starts the game the way a tap in "your games" would, with the optional arguments left
        // null.
        main.gameInitHandler.startGame(gameId, null, EventConstants.Source.YOUR_GAMES,
                EventConstants.PrimaryScreen.YOUR_GAMES, null, null);
        Intent next = null;
        // Polls up to 30 seconds, idling 100 ms of looper time per round, until the main screen
        // has started the next activity.
        for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = Shadows.shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("the game screen starts", next);
        game = Robolectric.buildActivity(GameWebViewActivity.class, next).setup();
        screen = game.get();
        // The cast only works because @Config installs PageWebView as the WebView shadow.
        web = (PageWebView) Shadows.shadowOf(screen.gameWebView);
        // The interface registered under "_kapowNative" is the object the page's exec and syncExec
        // calls reach.
        page = (ExposedJsApi) web.getJavascriptInterface("_kapowNative");
    }

    @Test
    public void aGameOpenedAgainGetsItsLoadedWebViewFromTheCache() throws Exception {
        open("snake");
        WebView snake = screen.gameWebView;
        // Marks how many scripts exist now, so only the scripts from the reopen are checked below.
        int scripts = web.scripts.size();
        screen.finish();
        // Reopening the same game must reuse the cached, already-loaded WebView.
        start("snake");
        // The same page, still loaded: the bridge is not injected again.
        assertSame(snake, screen.gameWebView);
        assertTrue(web.scripts.subList(scripts, web.scripts.size()).stream().noneMatch(js -> js.contains("processMessage: function")));
        start("tictactoe");
        // A different game must get a WebView of its own.
        assertNotSame(snake, screen.gameWebView);
    }

    /** Waits for a script evaluated in the page that starts with this and holds that. */
    private String script(String start, String holding) throws Exception {
        // Polls for up to 20 seconds and scans every recorded script, old ones included. Callback
        // ids therefore have to be unique, or an earlier answer would match.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
            for (String js : web.scripts) {
                if (js.startsWith(start) && js.contains(holding)) return js;
            }
        }
        throw new AssertionError("no " + start + " with " + holding + " in " + web.scripts);
    }

    /** Calls the service as bridge.js does and returns the Response the bridge hands the page. */
    private JsonObject call(String service, String argJson) throws Exception {
        // For example, the third call of a test to GetRoomInfo uses "GetRoomInfo-3".
        String callbackId = service + "-" + (++calls);
        page.exec(service, argJson, callbackId);
        return answer(callbackId);
    }

    /** The Response the bridge hands the page for this call. */
    private JsonObject answer(String callbackId) throws Exception {
        String prefix = "window.kapowBridge.processMessage(";
        String js = script(prefix, "\"callbackId\":\"" + callbackId + "\"");
        // Cuts off the prefix and the last character, the closing parenthesis, leaving the
        // Response JSON. For example, window.kapowBridge.processMessage({...}) leaves {...}.
        return JsonParser.parseString(js.substring(prefix.length(), js.length() - 1)).getAsJsonObject();
    }

    private JsonElement ok(String service, String argJson) throws Exception {
        JsonObject response = call(service, argJson);
        assertTrue(service + " answers " + response, response.get("isSuccess").getAsBoolean());
        // A successful Response with no arg is returned as JsonNull, so callers can always call
        // toString on it.
        return response.has("arg") ? response.get("arg") : JsonNull.INSTANCE;
    }

    private String failure(String service, String argJson) throws Exception {
        JsonObject response = call(service, argJson);
        assertTrue(service + " fails " + response, !response.get("isSuccess").getAsBoolean());
        // toString keeps the JSON quoting, so a string arg comes back quoted; the callers only
        // search within it.
        return response.get("arg").toString();
    }

    /** Waits for the screen to show a fragment of this class. */
    private <T extends Fragment> T shown(Class<T> type) throws Exception {
        // Waits up to 10 seconds, idling the main looper on every round.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment)) return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown; the page last got " + web.getLastEvaluatedJavascript());
    }

    private World world() throws Exception {
        return AppStart.server().world();
    }

    @Test
    public void soloGamePlaysThroughTheBridge() throws Exception {
        open("snake");
        // The page of the downloaded game, served on this machine; the bridge goes in once it has loaded.
        String url = web.getLastLoadedUrl();
        // The game is served by a local HTTP server on the loopback address, and the next lines
        // fetch its index.html directly.
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.endsWith("/games/snake"));
        try (InputStream in = new URL(url + "/index.html").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>Snake</title>"));
        }
        // Every service name that is not known gets a failure answer, not silence.
        assertTrue(failure("NoSuchService", "null").contains("Unknown service"));

        // Before any room exists, room info is null and room-store writes fail.
        assertEquals("null", ok("GetRoomInfo", "null").toString());
        assertTrue(failure("RoomStore.set", "{\"key\":\"board\",\"value\":[0]}").contains("Room not created yet"));
        // StartSoloGame creates the room whose id the later LoadRoom and completion checks use.
        String roomJid = ok("StartSoloGame", "null").getAsJsonObject().get("roomId").getAsString();

        ok("GameStore.set", "{\"key\":\"best\",\"value\":{\"score\":12}}");
        ok("RoomStore.set", "{\"key\":\"board\",\"value\":[1,2]}");
        // The page reads the stores synchronously and parses the JSON text of the value.
        assertEquals("\"{\\\"score\\\":12}\"", page.syncExec("GameStore.get", "\"best\""));
        assertEquals("\"[1,2]\"", page.syncExec("RoomStore.get", "\"board\""));
        // A key that was never set reads as the JSON literal null, not as an empty string.
        assertEquals("null", page.syncExec("GameStore.get", "\"never-set\""));

        assertTrue(ok("GetAllPursuits", "null").toString().contains("level"));
        ok("UpdatePursuitValue", "{\"name\":\"level\",\"value\":3}");
        // The trailing comma makes sure the value is exactly 3 and not, say, 30.
        assertTrue(ok("GetPursuitValue", "\"level\"").toString().contains("\"value\":3,"));
        ok("UpdatePursuitValue", "{\"name\":\"theme\",\"value\":{\"color\":\"teal\"}}");
        assertTrue(ok("GetPursuitValue", "\"theme\"").toString().contains("\"value\":{\"color\":\"teal\"}"));
        game.pause().resume(); // back in the game, the values go to the back end
        // World keys pursuit values as bareJid|gameId|name, so this prefix plus a name addresses
        // one of the user's values.
        String mine = KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid() + "|snake|";
        AppStart.waitFor(() -> world().pursuitValues.containsKey(mine + "theme"));
        assertEquals("{\"color\":\"teal\"}", world().pursuitValues.get(mine + "theme").toString());
        assertEquals("3", world().pursuitValues.get(mine + "level").toString());
        failure("GetPursuitValue", "\"no-such-pursuit\"");
        assertTrue(failure("UpdatePursuitValue", "{\"name\":\"no-such-pursuit\",\"value\":1}").contains("pursuit_not_found"));

        ok("SendEvent", "{\"eventName\":\"level_up\",\"eventMap\":{\"level\":3}}");
        assertEquals("null", ok("EndSoloGame", "{\"score\":42}").toString());
        // The room has already ended, so a second end fails.
        failure("EndSoloGame", "{\"score\":43}");
        ok("UnloadRoom", "null");
        // After the unload, LoadRoom must return the same room.
        assertEquals(roomJid, ok("LoadRoom", "{\"roomId\":\"" + roomJid + "\"}").getAsJsonObject().get("roomId").getAsString());
        assertTrue(failure("LoadRoom", "{\"roomId\":\"nobody@groups.kapow.local\"}").contains("roomId"));
        // Completion reaches the World asynchronously, so this polls up to 10 seconds before the
        // assertion below.
        for (long end = System.currentTimeMillis() + 10000;
             !world().completions.toString().contains("|snake|" + roomJid) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(world().completions.toString(), world().completions.toString().contains("|snake|" + roomJid));

        ok("CloseActivity", "null");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void roomGamePlaysThroughTheBridge() throws Exception {
        open("tictactoe");
        String asha = "seed-asha@" + World.DOMAIN;
        String ben = "seed-ben@" + World.DOMAIN;
        assertTrue(failure("GetHistory", "10").contains("Room hasn't been created"));
        // Invites both seeded players; the room holds them plus the creator, so three players.
        String roomJid = ok("StartGameWithPlayers", "[\"" + asha + "\",\"" + ben + "\"]")
                .getAsJsonObject().get("roomId").getAsString();
        World.Room room = world().rooms.get(roomJid);
        assertTrue(room.players + "", room.players.size() == 3 && room.players.keySet().containsAll(java.util.List.of(asha, ben)));

        assertEquals(roomJid, ok("GetRoomInfo", "null").getAsJsonObject().get("roomId").getAsString());
        assertTrue(ok("GetPlayerInfo", "\"" + asha + "\"").toString().contains("Asha"));
        assertTrue(failure("GetPlayerInfo", "\"nobody@kapow.local\"").contains("Invalid PlayerId"));
        String user = ok("GetUserInfo", "null").getAsJsonObject().getAsJsonObject("player").get("id").getAsString();
        // GetUserInfo must report the signed-in user as the room's creator.
        assertEquals(room.creatorJid, user);

        // The RPC call carries the method name, its args and a page stack trace, and the answer
        // names the function that was called.
        JsonObject rpc = ok("INVOKE_RPC", "{\"methodName\":\"play\",\"args\":{\"cell\":4,\"score\":7},"
                + "\"stacktrace\":\"at play (http://127.0.0.1/games/tictactoe/index.html:1)\"}").getAsJsonObject();
        assertEquals(rpc.toString(), "play", rpc.get("functionName").getAsString());
        // The move is stored in the room's messages as escaped JSON text, hence the escaped quotes
        // in the search.
        assertTrue(world().rooms.get(roomJid).messages.toString().contains("\\\"cell\\\":4"));
        // The stand-in's answer to the move, the turn passed on, comes into the room's history.
        AppStart.waitFor(() -> ok("GetHistory", "10").toString().contains("turn_change"));

        assertTrue(ok("GetStandings", "{\"metric\":\"points\",\"interval\":\"daily\",\"audience\":\"global\"}")
                .toString().contains(user));
        // The score 7 from the RPC's args must show up in the user's own standing.
        assertTrue(ok("GetUserStanding", "{\"metric\":\"points\",\"interval\":\"daily\",\"audience\":\"global\"}")
                .toString().contains("7"));
        // No board exists for the coins metric, so the request fails.
        assertTrue(failure("GetStandings", "{\"metric\":\"coins\",\"interval\":\"daily\",\"audience\":\"global\"}")
                .contains("Valid board not found"));
        assertTrue(failure("Share", "{\"medium\":\"pigeon\",\"text\":\"I won\"}").contains("Invalid medium"));

        // Called with its own fixed callback id, outside the numbered scheme, because the test
        // checks the fragment and not the answer.
        page.exec("DisplayScoreboard", "{\"defaultMetric\":\"points\",\"defaultInterval\":\"daily\","
                + "\"defaultAudience\":\"global\",\"metrics\":[\"points\"]}", "DisplayScoreboard-0");
        LeaderboardFragment board = shown(LeaderboardFragment.class);
        // Two idles add up to 5 seconds of looper time, so every audience page can load its
        // standings.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Each audience's page shows the stand-in's standings of the day, the player's score among them.
        for (Fragment page : board.getChildFragmentManager().getFragments()) {
            FragmentLeaderboardFilterBinding list = DataBindingUtil.getBinding(page.getView());
            assertTrue(AppStart.text(page.getView()), list.standingsList.getAdapter().getItemCount() > 0);
        }
        // It opens on the audience asked for, and offers both of the metric's boards, the day's and all time.
        FragmentLeaderboardBinding shownBoard = DataBindingUtil.getBinding(board.getView());
        // Filter.NONE's ordinal is the page index the pager should open on for the global
        // audience.
        assertEquals(Filter.NONE.ordinal(), shownBoard.viewPager.getCurrentItem());
        // The daily and the all-time boards of the metric.
        assertEquals(2, shownBoard.getViewModel().getBoardIntervalsList().size());
        board.dismiss();
        assertTrue(ok("GetActiveRooms", "null").toString().contains(roomJid));
        ok("DisplayActiveRooms", "null");
        shown(OngoingGamesBottomSheetFragment.class).dismiss();

        ok("ShowWaitingScreen", "null");
        // The dialog is looked up by its class's simple name, which is the tag it is shown with.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(WaitingScreenDialog.class.getSimpleName()));
        ok("HideWaitingScreen", "null");
        ShadowLooper.idleMainLooper();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(WaitingScreenDialog.class.getSimpleName()));
        // A second hide fails because no waiting screen is left.
        assertTrue(failure("HideWaitingScreen", "null").contains("Waiting screen not found"));

        // Rematch fails because this room has not ended yet.
        failure("Rematch", "null");
        page.exec("InvitePlayers", "{\"minPlayers\":2,\"maxPlayers\":4}", "InvitePlayers-0");
        shown(FriendsListBottomSheetFragment.class);
    }

    @Test
    public void theBannerShowsWhileTheStreamIsDownAndTheRoomCatchesUpWhenItReturns() throws Exception {
        open("tictactoe");
        String asha = "seed-asha@" + World.DOMAIN;
        JsonObject move = new JsonObject();
        // The same JSON object carries the room JID for the accept, then gains the move fields for
        // the RPC.
        move.addProperty("roomJid", ok("StartGameWithPlayers", "[\"" + asha + "\"]").getAsJsonObject().get("roomId").getAsString());
        // Dropping every connection takes the app's stream down, which the banner must report.
        AppStart.server().dropConnections();
        View game = screen.getWindow().getDecorView();
        AppStart.shows(game, "No internet connection");

        // While the stream is down (the door retries after 5 s) Asha joins and plays; the pushes find no stream.
        Dispatcher backEnd = AppStart.server().dispatcher();
        backEnd.service("electra").handle(backEnd, asha, "acceptInvite", move);
        move.addProperty("gameId", "tictactoe");
        move.addProperty("functionName", "play");
        move.addProperty("parameter", "{\"cell\":2}");
        // invokeRpc takes the room JID, game id, function name, and the parameter as JSON text.
        backEnd.service("gsm").handle(backEnd, asha, "invokeRpc", move);
        // The sync on reconnection hands the page the move it missed, and the banner says so (for a second).
        AppStart.waitFor(() -> web.scripts.stream().anyMatch(js -> js.startsWith("game.onMessageReceived(") && js.contains("\"move\":{\"cell\":2}")));
        LiveStatusBarViewModel banner = screen.gameViewModel.getLiveStatusBarViewModel();
        AppStart.waitFor(() -> banner.getStatusStringRes().get() == R.string.connectivity_status_reconnected);
    }

    @Test
    public void randomMatchWaitsUntilTheStandInPairsAnOpponent() throws Exception {
        open("tictactoe");
        // No random room exists yet, so there is no waiting screen to show.
        assertTrue(failure("ShowWaitingScreen", "null").contains("No waiting screen to show"));
        // Clears any room already waiting for this game, so the room this request creates becomes
        // the waiting one, as checked next.
        world().waitingRandomRooms.remove("tictactoe");
        String roomJid = ok("StartGameWithRandomPlayers", "null").getAsJsonObject().get("roomId").getAsString();
        assertEquals(roomJid, world().waitingRandomRooms.get("tictactoe"));
        ok("ShowWaitingScreen", "null");
        WaitingScreenDialog waiting = shown(WaitingScreenDialog.class);

        // Another player asks the stand-in for a random match of the game and joins this room.
        JsonObject request = new JsonObject();
        request.addProperty("gameId", "tictactoe");
        request.addProperty("shouldAddRandomPlayers", true);
        // A random-match request from another account is what fills the waiting room.
        AppStart.server().dispatcher().service("electra").handle(AppStart.server().dispatcher(),
                "seed-chen@" + World.DOMAIN, "createRoom", request);
        script("game.onPlayerJoined(", "seed-chen");
        // Once the opponent joins, the page must be told that the room is locked.
        script("game.onRoomLockStatusChange(", "\"lockStatus\":\"locked\"");
        assertTrue(AppStart.text(waiting.getDialog().getWindow().getDecorView()).contains("Let's Kapow!"));

        // Back asks the page first, and the page keeps the press; three presses within a second leave the game.
        screen.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The first back press is forwarded to the page, not handled by the screen.
        assertEquals("game.onBackButtonPressed()", web.getLastEvaluatedJavascript());
        // Answering "true" means the page keeps the press, so the screen stays open.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        ShadowLooper.idleMainLooper();
        assertTrue(!screen.isFinishing());
        screen.onBackPressed();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** The options of a friend's row on the scoreboard challenge that friend to a new room of the game. */
    @Test
    public void aFriendOnTheScoreboardIsChallengedToANewRoom() throws Exception {
        String asha = "seed-asha@" + World.DOMAIN;
        // The score is posted before opening, so the friend already has a row on the day's board.
        world().postScore(asha, "tictactoe", 9);
        open("tictactoe");
        page.exec("DisplayScoreboard", "{\"defaultMetric\":\"points\",\"defaultInterval\":\"daily\","
                + "\"defaultAudience\":\"global\",\"metrics\":[\"points\"]}", "DisplayScoreboard-0");
        View board = shown(LeaderboardFragment.class).getDialog().getWindow().getDecorView();
        AppStart.shows(board, "Asha Rao");
        ItemStandingBinding row = DataBindingUtil.findBinding(AppStart.find(board, "Asha Rao"));
        // Friend rows show the options button.
        assertEquals(View.VISIBLE, row.optionsView.getVisibility());
        row.optionsView.performClick();
        ShadowLooper.idleMainLooper();
        StandingOptionsPopupBinding popup = DataBindingUtil.getBinding(
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Room ids from before the tap, so the new room can be found by difference.
        java.util.Set<String> before = new java.util.HashSet<>(world().rooms.keySet());
        // A finger's tap on the button reaches its listener (the plain button inside it takes no touches).
        long now = android.os.SystemClock.uptimeMillis();
        // The touch goes in at (1, 1) of the button's own coordinates, which lies inside it.
        popup.button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        popup.button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // The new room's game starts from the application's context.
        Intent[] game = {null};
        // The start is recorded on the application shadow, not on the activity, because it is made
        // from the application's context.
        AppStart.waitFor(() -> (game[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(GameWebViewActivity.class.getName(), game[0].getComponent().getClassName());
        World.Room room = world().rooms.values().stream()
                .filter(r -> !before.contains(r.roomJid) && r.players.containsKey(asha)).findFirst().get();
        assertEquals("tictactoe", room.gameId);
        assertEquals(java.util.Set.of(room.creatorJid, asha), room.players.keySet());
        // The challenged friend is only invited, not yet joined.
        assertEquals("INVITED", room.affiliation(asha));
    }

    /** Asha accepts the room and the user's move with ranks ends it. */
    private void endWithAsha(String roomJid) throws Exception {
        JsonObject accept = new JsonObject();
        accept.addProperty("roomJid", roomJid);
        Dispatcher backEnd = AppStart.server().dispatcher();
        // Accepting makes the seeded player join, so the end RPC below can rank both players.
        backEnd.service("electra").handle(backEnd, "seed-asha@" + World.DOMAIN, "acceptInvite", accept);
        // The ranks [1,2] in the end RPC's args end the room, as the World then records.
        ok("INVOKE_RPC", "{\"methodName\":\"end\",\"args\":{\"ranks\":[1,2]},\"stacktrace\":\"at end (index.html:1)\"}");
        assertTrue(world().rooms.get(roomJid).ended);
    }

    /** A rematch of an ended room moves the game into a new room with the same players; one asked too late fails. */
    @Test
    public void anEndedRoomIsRematchedIntoANewRoom() throws Exception {
        open("tictactoe");
        String asha = "seed-asha@" + World.DOMAIN;
        String first = ok("StartGameWithPlayers", "[\"" + asha + "\"]").getAsJsonObject().get("roomId").getAsString();
        endWithAsha(first);
        // Rematch answers with the new room, which also becomes the screen's current room.
        String second = ok("Rematch", "null").getAsJsonObject().get("roomId").getAsString();
        assertNotEquals(first, second);
        assertEquals(second, ok("GetRoomInfo", "null").getAsJsonObject().get("roomId").getAsString());
        World.Room room = world().rooms.get(second);
        // The new room is flagged as a rematch and holds the same players, with the other player
        // invited again.
        assertTrue(room.rematch);
        assertEquals("INVITED", room.affiliation(asha));
        endWithAsha(second);
        // The window is restored in finally, so the change does not outlive this test even if an
        // assertion fails.
        long window = world().rematchWindowMillis;
        try {
            // A negative window makes every rematch request late.
            world().rematchWindowMillis = -1;
            assertTrue(failure("Rematch", "null").contains("RematchTimeExceeded"));
            // A late rematch also shows the dialog that says so.
            shown(LateRematchRequestDialog.class);
        } finally {
            world().rematchWindowMillis = window;
        }
    }

    /** The game asks for two friends; one picked (or three) leaves the challenge off, two make the room with them; a friend invited from the room joins it. */
    @Test
    public void friendsPickedInTheGameMakeItsRoom() throws Exception {
        open("tictactoe");
        // A minimum of 0 players is rejected outright.
        assertTrue(failure("StartGameWithFriends", "{\"minPlayers\":0,\"maxPlayers\":2}").contains("Invalid arguments"));
        // The game asks for exactly three players including the user, so exactly two friends must
        // be picked. The answer arrives only after the sheet's challenge button is clicked.
        page.exec("StartGameWithFriends", "{\"minPlayers\":3,\"maxPlayers\":3}", "pick");
        View sheet = shown(FriendsListBottomSheetFragment.class).getDialog().getWindow().getDecorView();
        // One pick is too few; picking two more makes three, too many; tapping the second friend
        // again unpicks her, leaving two.
        AppStart.tapRow(sheet, "Asha Rao");
        View challenge = challenge(sheet);
        assertFalse("too few friends", challenge.isEnabled());
        AppStart.tapRow(sheet, "Chen Li");
        AppStart.tapRow(sheet, "Ben Cole");
        assertFalse("too many friends", challenge.isEnabled());
        AppStart.tapRow(sheet, "Chen Li");
        assertTrue(challenge.isEnabled());
        challenge.performClick();

        // The "pick" answer only comes once the challenge button has been clicked.
        JsonObject picked = answer("pick");
        assertTrue(picked.toString(), picked.get("isSuccess").getAsBoolean());
        World.Room room = world().rooms.get(picked.getAsJsonObject("arg").get("roomId").getAsString());
        assertEquals(java.util.Set.of(room.creatorJid, "seed-asha@" + World.DOMAIN, "seed-ben@" + World.DOMAIN), room.players.keySet());
        // Once the room is made, the friends sheet is gone.
        assertTrue(screen.getSupportFragmentManager().getFragments().stream().noneMatch(FriendsListBottomSheetFragment.class::isInstance));

        // From the room the game invites one more friend: the answer lists her.
        page.exec("InvitePlayers", "{\"minPlayers\":2,\"maxPlayers\":3}", "invite");
        sheet = shown(FriendsListBottomSheetFragment.class).getDialog().getWindow().getDecorView();
        AppStart.tapRow(sheet, "Chen Li");
        challenge(sheet).performClick();
        JsonObject invited = answer("invite");
        assertTrue(invited.toString(), invited.get("isSuccess").getAsBoolean());
        assertTrue(invited.toString(), invited.toString().contains("seed-chen@" + World.DOMAIN));
        // The room object read from the World earlier shows the new invite, so it reflects later
        // changes.
        assertEquals("INVITED", room.players.get("seed-chen@" + World.DOMAIN));
    }

    /** A friend picked stays picked as the list above her changes: the expired session's card comes and goes. */
    @Test
    public void aPickedFriendStaysPickedAsTheFriendsListChanges() throws Exception {
        open("tictactoe");
        World.Profile me = world().profile(KapowApplication.getApplicationComponent().zeusService().getUserJid().getBareJid());
        // A base-36 tag from nanoTime gives the joined users names of their own on every run.
        String tag = Long.toString(System.nanoTime(), 36);
        // With the session marked expired, the friend fetch triggered by the roster push is
        // refused, and the sheet shows its login card above the list.
        me.facebookSessionExpired = true;
        try {
            world().join("di" + tag + "@" + World.DOMAIN, "Di", "F" + tag, "IN"); // the roster push's fetch is refused
            page.exec("StartGameWithFriends", "{\"minPlayers\":3,\"maxPlayers\":3}", "pick");
            View sheet = shown(FriendsListBottomSheetFragment.class).getDialog().getWindow().getDecorView();
            AppStart.shows(sheet, "Login");
            AppStart.tapRow(sheet, "Asha Rao");
            // The session is valid again before the second join, so that fetch brings the friends
            // back.
            me.facebookSessionExpired = false;
            world().join("ed" + tag + "@" + World.DOMAIN, "Ed", "F" + tag, "IN"); // this fetch brings the friends
            // The login card goes away while the earlier pick must survive the change in the list.
            AppStart.waitFor(() -> !AppStart.text(sheet).contains("Login"));
            AppStart.tapRow(sheet, "Ben Cole");
            assertTrue("Asha and Ben picked", challenge(sheet).isEnabled());
        } finally {
            // Reset in finally, so a failed assertion does not leave the profile marked expired.
            me.facebookSessionExpired = false;
        }
    }

    /** The friend picker's challenge button, above its list. */
    private static View challenge(View sheet) {
        // Starts from a row of the list and climbs parents until it reaches the RecyclerView.
        View list = AppStart.find(sheet, "Asha Rao");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        // Returns the child of the list's parent that sits just before the list. If the list were
        // the first child, getChildAt(-1) would return null.
        return ((ViewGroup) list.getParent()).getChildAt(((ViewGroup) list.getParent()).indexOfChild(list) - 1);
    }
}
