package games.kapow.electra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import games.kapow.db_stores.entities.Games;
import games.kapow.db_stores.entities.IGames;
import games.kapow.heracles.GameDownloadService;

import org.junit.Test;

/** Games: heracles and the game download against the stand-in. */
public class GamesStandInTest extends ServicesStandInTest {

    @Test
    public void gamesAreStoredAndAGameZipIsDownloadedAndUnpacked() throws Exception {
        assertTrue(heracles.updateGames().blockingAwait(WAIT, TimeUnit.SECONDS));
        List<Games> games = gameStore.getAllGames().toList();
        assertEquals(2, games.size());
        IGames snake = heracles.getOrFetchGame("snake").blockingGet();

        new GameDownloadService(app, gameStore).updateGame(snake).timeout(WAIT, TimeUnit.SECONDS).blockingSubscribe();
        File folder = new File(GameDownloadService.Companion.getGameDirectoryPath(app, "snake"));
        assertTrue(new File(folder, "index.html").isFile());
        assertEquals(snake.getCurrentVersion(), gameStore.getGameWithGameId("snake").blockingGet().getLocalVersion());

        // A game the server doesn't know comes back as the client's unregistered placeholder.
        IGames unknown = heracles.getOrFetchGame("no-such-game").timeout(WAIT, TimeUnit.SECONDS).blockingGet();
        assertEquals("DOES NOT EXIST", unknown.getName());
        assertEquals(false, unknown.isUserRegistered());
    }
}
