/*
 * Signs a new user in on a new device, stores a tournament invite, and writes a file into the
 * app's files directory. It then has the local server revoke the user's token and drop its
 * connections. The app's response ends in System.exit, which a temporary SecurityManager catches
 * by recording the status and throwing, so the test's JVM stays up. The test then checks the exit
 * status, that the user is signed out, that the invite is cleared and that the file is gone.
 */
package games.kapow.app.services;

import static games.kapow.app.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import games.kapow.app.AppStart;
import games.kapow.app.KapowApplication;
import games.kapow.app.dagger_di.subcomponents.UserComponent;
import games.kapow.zeus.ZeusService;
import standin.server.StandInServer;

/** The back end refuses the stream's credentials: the app signs the user out and wipes the user's data. */
@RunWith(RobolectricTestRunner.class)
public class ForcedSignOutTest {

    @Test
    public void aRefusedStreamSignsTheUserOutAndWipesTheirData() throws Exception {
        StandInServer server = AppStart.server();
        AppStart.launch();
        Application app = RuntimeEnvironment.getApplication();
        String unique = UUID.randomUUID().toString();
        // A unique ANDROID_ID and token keep this account apart from the others created in the
        // same run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a6-" + unique);
        UserComponent user = AppStart.signIn("fb-a6-" + unique);
        // The refusal is tested only once the stream has authenticated with the current
        // credentials.
        waitFor(() -> user.streamService().isAuthenticated());
        ZeusService zeus = KapowApplication.getApplicationComponent().zeusService();
        OnboardingService onboarding = KapowApplication.getApplicationComponent().onboardingService();
        // The invite is stored so that its absence afterwards shows the onboarding data was wiped.
        onboarding.onTournamentInviteDataReceived(new OnboardingService.TournamentInviteData("snake-weekly"));
        File saved = new File(app.getFilesDir(), "a6.txt");
        Files.write(saved.toPath(), "kept until sign-out".getBytes());

        // The process ends once the data is gone; here its exit is stopped and its status kept.
        AtomicReference<Integer> exit = new AtomicReference<>();
        // checkPermission allows everything, so only checkExit changes how the process behaves.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exit.set(status);
                // The status is recorded before throwing, so the wait below sees it; the exception
                // is what stops the exit.
                throw new SecurityException("the test's process stays");
            }
        });
        try {
            // The token is revoked before the connections drop, so the stream's reconnect meets
            // refused credentials.
            server.revokeAccount(zeus.getUserToken());
            server.dropConnections();
            waitFor(() -> exit.get() != null);
        } finally {
            // The manager is cleared in finally, so a timed-out wait does not leave exits blocked
            // for later tests.
            System.setSecurityManager(null);
        }
        // The app exits with status 0.
        assertEquals(0, (int) exit.get());
        assertFalse(onboarding.isSignedIn());
        assertEquals("", onboarding.getInvitedTournamentId());
        assertFalse(saved.exists());
    }
}
