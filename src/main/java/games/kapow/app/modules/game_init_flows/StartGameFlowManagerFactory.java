/*
 * Builds StartGameFlowManager objects from eight injected services plus four values given on each
 * call. The constructor null-checks and stores eight Providers. Each create call then resolves
 * every provider, checks each result and each per-call argument, and passes all twelve
 * positionally to the StartGameFlowManager constructor. Both methods use one index scheme for null
 * failures: 1 to 8 for services and 9 to 12 for call arguments.
 */
package games.kapow.app.modules.game_init_flows;

import android.content.Context;

import games.kapow.app.modules.GenericDialogFragmentManager;
import games.kapow.db_stores.entities.IGames;
import games.kapow.heracles.GameDownloadService;
import games.kapow.heracles.HeraclesService;
import games.kapow.kratos.KratosService;
import games.kapow.medusa.EventConstants;
import games.kapow.medusa.EventUtils;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.utils.LocalhostHttpServer;

import javax.inject.Provider;

public final class StartGameFlowManagerFactory {

    /**
     * Providers are kept instead of resolved services, so every create call asks each provider
     * again rather than reusing values captured at construction.
     */
    private final Provider<Context> contextProvider;
    private final Provider<LocalhostHttpServer> localhostHttpServerProvider;
    private final Provider<KratosService> kratosServiceProvider;
    private final Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider;
    private final Provider<GameDownloadService> gameDownloadServiceProvider;
    private final Provider<HeraclesService> heraclesServiceProvider;
    private final Provider<EventUtils> eventUtilsProvider;
    private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

    public StartGameFlowManagerFactory(Provider<Context> contextProvider,
                                       Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider,
                                       Provider<GameDownloadService> gameDownloadServiceProvider,
                                       Provider<EventUtils> eventUtilsProvider,
                                       Provider<LocalhostHttpServer> localhostHttpServerProvider,
                                       Provider<KratosService> kratosServiceProvider,
                                       Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
                                       Provider<HeraclesService> heraclesServiceProvider) {
        // Indexes follow constructor parameter order, not field declaration order. For example,
        // localhostHttpServerProvider is the second field declared but reports index 5 when null.
        this.contextProvider = checkNotNull(contextProvider, 1);
        this.genericDialogFragmentManagerProvider = checkNotNull(genericDialogFragmentManagerProvider, 2);
        this.gameDownloadServiceProvider = checkNotNull(gameDownloadServiceProvider, 3);
        this.eventUtilsProvider = checkNotNull(eventUtilsProvider, 4);
        this.localhostHttpServerProvider = checkNotNull(localhostHttpServerProvider, 5);
        this.kratosServiceProvider = checkNotNull(kratosServiceProvider, 6);
        this.timedEventDoorUtilsProvider = checkNotNull(timedEventDoorUtilsProvider, 7);
        this.heraclesServiceProvider = checkNotNull(heraclesServiceProvider, 8);
    }

    /**
     * All eight providers are resolved inside this call, before the manager is built. If
     * kratosServiceProvider.get() returns null, the NullPointerException reports index 6 and no
     * manager is created. Java evaluates arguments left to right, so only the first null in this
     * order is reported.
     */
    public StartGameFlowManager create(String gameId,
                                       IGames game,
                                       EventConstants.Source eventSource,
                                       String gameSessionId) {
        // game (index 10) may be null; every other argument is required
        return new StartGameFlowManager(
                checkNotNull(contextProvider.get(), 1),
                checkNotNull(genericDialogFragmentManagerProvider.get(), 2),
                checkNotNull(gameDownloadServiceProvider.get(), 3),
                checkNotNull(eventUtilsProvider.get(), 4),
                checkNotNull(localhostHttpServerProvider.get(), 5),
                checkNotNull(kratosServiceProvider.get(), 6),
                checkNotNull(timedEventDoorUtilsProvider.get(), 7),
                checkNotNull(heraclesServiceProvider.get(), 8),
                checkNotNull(gameId, 9),
                game,
                checkNotNull(eventSource, 11),
                checkNotNull(gameSessionId, 12)
        );
    }

    /**
     * Returns its input unchanged so it can wrap an expression inline, both in field assignments
     * and in constructor arguments. On null it throws a NullPointerException whose message ends
     * with the index. For example, a null gameId ends the message with "Argument index: 9".
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + argumentIndex);
        }
        // Returning the same reference lets the caller keep the checked value without a second
        // variable.
        return reference;
    }
}
