/*
 * Checks that, on Wi-Fi, the app downloads released games in the background and leaves a beta game
 * alone. The test sets Robolectric's connectivity manager to a connected Wi-Fi network and adds a
 * beta copy of a catalogue game to the local server. It then signs in, launches, and waits until
 * the server's event service has logged a successful passive download of each released game for
 * this user. Only then does it list the archives folder. The added game is removed in a finally
 * block.
 */
package games.kapow.app.app_utils;

import static games.kapow.app.AppStart.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.dagger_di.subcomponents.UserComponent;
import games.kapow.heracles.GameDownloadService;
import standin.server.MedusaService;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AutoGameDownloaderTest {
    /** On Wi-Fi the catalogue's games are fetched, without a tap, once rooms and games are synced; a game
     * still in beta is left alone. The zips wait in the archives until a game is opened (opening it unpacks them). */
    @Test
    public void onWifiTheReleasedGamesAreFetchedWithoutATap() throws Exception {
        Context device = RuntimeEnvironment.getApplication();
        // This is set before sign-in and launch, so the app sees Wi-Fi from its first check.
        Shadows.shadowOf((ConnectivityManager) device.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        StandInServer server = AppStart.server();
        // The copy is deep, so changing its id and release status leaves the snake entry
        // unchanged. Only its 'beta' status separates it from a game that should be fetched.
        JsonObject beta = server.world().games.get("snake").deepCopy();
        beta.addProperty("gameId", "beta-auto");
        beta.addProperty("releaseStatus", "beta");
        server.world().games.put("beta-auto", beta);
        try {
            UserComponent user = AppStart.signIn("fb-token-auto-download");
            AppStart.launch();
            // The downloads follow the sync of rooms and games, so the waits below start only once
            // the stream can send.
            waitFor(user.streamService()::isReadyToSendData);
            // This builds the fragment '"guid":"<user guid>"', so download events logged for other
            // users in the same run do not satisfy the waits.
            String guid = "\"guid\":\"" + KapowApplication.getApplicationComponent().zeusService().getUserJid().getGuid() + "\"";
            MedusaService medusa = server.dispatcher().service("medusa");
            for (String game : new String[] {"snake", "tictactoe"}) {
                // Each game needs one event with this user's guid, the 'passive_game_download'
                // name, that game's id and the word success. Matching is done on substrings of the
                // event's JSON text.
                waitFor(() -> medusa.events.stream().map(JsonObject::toString).anyMatch(e -> e.contains(guid)
                        && e.contains("passive_game_download") && e.contains("\"game_id\":\"" + game + "\"") && e.contains("success")));
            }
            // Archive names follow the pattern id[version].zip, as in 'snake[1.0].zip'.
            List<String> zips = Arrays.asList(new File(GameDownloadService.getGamesStorageRootPath(device), "archives").list());
            assertTrue(zips.toString(), zips.containsAll(List.of("snake[1.0].zip", "tictactoe[1.0].zip")) && !zips.contains("beta-auto[1.0].zip"));
        } finally {
            server.world().games.remove("beta-auto"); // the run's other tests share the stand-in's catalogue
        }
    }
}
