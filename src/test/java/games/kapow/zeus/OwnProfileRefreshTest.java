package games.kapow.zeus;

import static games.kapow.app.AppStart.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import standin.server.StandInServer;

/** The own profile that the app started with is fetched from the back end once the network serves it, and keeps what it says. */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileRefreshTest {

    @Test
    public void theOwnProfileRefreshesFromTheBackEndWhenTheNetworkComesBack() throws Exception {
        StandInServer server = AppStart.server();
        AppStart.signIn("fb-token-profile");
        ZeusService zeus = KapowApplication.getApplicationComponent().zeusService();
        String guid = zeus.getUserGuid();
        assertEquals("Player", zeus.getUserFirstName());

        // The name changes on the back end; the app's start-up fetch, pending since no one was signed in, takes it.
        server.profiles().byGuid(guid).addProperty("firstName", "Renata");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> "Renata".equals(zeus.getUserFirstName()));
        assertEquals(guid, zeus.getUserGuid());
    }
}
