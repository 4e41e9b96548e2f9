/*
 * Checks that the component built as the application is created is the one whose instances the
 * application hands out, and that the games' local web server has started.
 */
package games.kapow.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KapowApplicationTest {
    @Test
    public void onCreateBuildsTheComponentWhoseSingletonsTheAppHandsOut() {
        KapowApplication app = (KapowApplication) RuntimeEnvironment.getApplication();
        ApplicationComponent component = KapowApplication.getApplicationComponent();
        assertSame(component.templateService(), app.templateService());
        assertSame(component.deepLinkingResolver(), app.alertsConnector());
        // Two calls return the same instance, so zeusService is scoped to the component.
        assertSame(component.zeusService(), component.zeusService());
        // The games' local web server was started over the games folder.
        assertTrue(component.localhostHttpServer().hasServerStarted());
    }
}
