/*
 * Tests FileDownloader's refusal of a second download under an id that is already busy. A local
 * HttpServer sends half of a four-byte body and then holds the connection on a latch. While the
 * first subscription is stalled mid-body, two calls must fail with the in-progress message: a new
 * download with the same id, and a fresh subscription to the running Single. Once the latch opens,
 * the first download completes with the saved path, the file holds all four bytes and the id is
 * freed.
 */
package games.kapow.utils.download;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import games.kapow.app.AppStart;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    /** A game's zip that the background download fetches while the player opens the game: the
     * second download of the id, or the same download subscribed again, is refused; the running one
     * still saves the whole zip and then frees the id. */
    @Test
    public void aDownloadWhoseIdIsTakenIsRefusedAndTheRunningOneSavesItsFile() throws Exception {
        // The server thread waits on this latch before sending the last two bytes, keeping the
        // first download in progress as long as the test needs.
        CountDownLatch rest = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.zip", exchange -> {
            // A content length of 4 matches the two two-byte writes; the flush sends the first
            // pair at once.
            exchange.sendResponseHeaders(200, 4);
            OutputStream body = exchange.getResponseBody();
            body.write("PK".getBytes());
            body.flush();
            try {
                // The wait is bounded so a failed test cannot hold the server thread indefinitely.
                rest.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            body.write("zz".getBytes());
            body.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.zip";
        File zip = File.createTempFile("game", ".zip");
        try {
            Single<String> download = FileDownloader.INSTANCE.downloadFileWithProgressAndSave("game[1.0]", url, 15,
                    "test", null, zip.getPath());
            // Runs on the io scheduler so the blocked download does not stall the test thread,
            // which must go on to make the conflicting calls.
            TestObserver<String> running = download.subscribeOn(Schedulers.io()).test();
            // Waits until the id is registered, so the conflicting calls cannot run ahead of it.
            AppStart.waitFor(() -> FileDownloader.INSTANCE.isDownloadInProgress("game[1.0]"));
            FileDownloader.INSTANCE.downloadFileWithProgressAndSave("game[1.0]", url, 15, "test", null,
                    zip.getPath() + ".2").test().assertErrorMessage("game[1.0] is download in progress");
            // Subscribing the same Single again also counts as a second download of the id and is
            // refused.
            download.test().assertErrorMessage("game[1.0] is download in progress");
            rest.countDown();
            running.awaitDone(15, TimeUnit.SECONDS).assertValue(zip.getPath());
            // Four bytes means the held second half was received and saved too.
            assertEquals(4, zip.length());
            // Polls because the id may be released on another thread after the value is delivered.
            AppStart.waitFor(() -> !FileDownloader.INSTANCE.isDownloadInProgress("game[1.0]"));
        } finally {
            server.stop(0);
            zip.delete();
        }
    }
}
