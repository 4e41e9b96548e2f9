/*
 * Checks the games catalogue, game downloads and pursuit syncing against the server. The first
 * test refreshes the stored games, downloads and unpacks one game's files, and checks how an
 * unknown game id is answered. The second changes a pursuit locally and follows it through a sync,
 * first when the server accepts the value and then when it refuses it. Both depend on syncs the
 * services run in the background, so waitFor and a short sleep stand between each write and the
 * read that checks it.
 */
package games.kapow.electra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import games.kapow.db_stores.PursuitStore;
import games.kapow.db_stores.entities.Games;
import games.kapow.db_stores.entities.IGames;
import games.kapow.db_stores.entities.IPursuits;
import games.kapow.heracles.GameDownloadService;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.pursuit.PursuitClient;
import games.kapow.pursuit.PursuitService;

import org.junit.Test;

/** Games and pursuits: heracles, the game download and pursuit against the stand-in. */
public class GamesStandInTest extends ServicesStandInTest {

    @Test
    public void gamesAreStoredAndAGameZipIsDownloadedAndUnpacked() throws Exception {
        assertTrue(heracles.updateGames().blockingAwait(WAIT, TimeUnit.SECONDS));
        List<Games> games = gameStore.getAllGames().toList();
        // The server lists two games, and both are stored.
        assertEquals(2, games.size());
        IGames snake = heracles.getOrFetchGame("snake").blockingGet();

        // blockingSubscribe waits until the download and unpacking have finished.
        new GameDownloadService(app, gameStore).updateGame(snake).timeout(WAIT, TimeUnit.SECONDS).blockingSubscribe();
        File folder = new File(GameDownloadService.Companion.getGameDirectoryPath(app, "snake"));
        assertTrue(new File(folder, "index.html").isFile());
        // After the download, the stored local version equals the game's current version.
        assertEquals(snake.getCurrentVersion(), gameStore.getGameWithGameId("snake").blockingGet().getLocalVersion());

        // A game the server doesn't know comes back as the client's unregistered placeholder.
        IGames unknown = heracles.getOrFetchGame("no-such-game").timeout(WAIT, TimeUnit.SECONDS).blockingGet();
        assertEquals("DOES NOT EXIST", unknown.getName());
        assertEquals(false, unknown.isUserRegistered());
    }

    @Test
    public void pursuitsAreStoredAnUpdateIsSyncedAndARefusedOneTakesTheServersValue() throws Exception {
        PursuitStore store = new PursuitStore(db);
        PursuitService pursuits = new PursuitService(new PursuitClient(guid, requests), store, Jid.getJid(jid), stream);
        pursuits.syncAndFetchIfConnected("snake");
        // The first sync fetches the server's pursuits; this waits until "level" has been stored.
        waitFor(() -> pursuits.getPursuit("snake", "level").blockingGet() != null);

        IPursuits level = pursuits.updateUserPursuitValue("snake", "level", 7).blockingGet();
        // A local update stays unsynced until the next sync pushes it.
        assertEquals(false, level.isSynced());
        pursuits.syncAndFetchIfConnected("snake");
        // Pushed before the fetch that follows, so the server's copy written back is the new one.
        waitFor(() -> pursuits.getPursuit("snake", "level").blockingGet().isSynced());
        // The server keys pursuit values as user jid, game id and pursuit name joined by "|".
        assertEquals("7", server.world().pursuitValues.get(jid + "|snake|level").toString());
        // Gives the fetch that follows the push time to write the server's copy back before the
        // value is read.
        Thread.sleep(500);
        assertEquals(7L, pursuits.getPursuit("snake", "level").blockingGet().getValue());

        // A value the server refuses (level is at most 50) counts as synced, and the server's copy comes back.
        pursuits.updateUserPursuitValue("snake", "level", 99).blockingGet();
        pursuits.syncAndFetchIfConnected("snake");
        // The refused 99 is replaced by the server's 7 once the sync's fetch comes back.
        waitFor(() -> Long.valueOf(7).equals(pursuits.getPursuit("snake", "level").blockingGet().getValue()));
        assertTrue(pursuits.getPursuit("snake", "level").blockingGet().isSynced());
    }
}
