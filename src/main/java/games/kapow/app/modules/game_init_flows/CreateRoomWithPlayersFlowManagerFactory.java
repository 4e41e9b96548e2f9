/*
 * Builds CreateRoomWithPlayersFlowManager objects from ten injected service providers plus a game
 * id, a game, a player list, a source and a session id given per call. The constructor stores only
 * the providers, rejecting nulls by position. Each create call resolves all ten providers through
 * get() and places them among the call's values in the manager's fifteen-argument order. Every
 * argument except the game is null-checked.
 */
package games.kapow.app.modules.game_init_flows;

import android.content.Context;

import games.kapow.app.modules.GenericDialogFragmentManager;
import games.kapow.db_stores.entities.IGames;
import games.kapow.electra.ElectraEventsFactory;
import games.kapow.electra.ElectraService;
import games.kapow.heracles.GameDownloadService;
import games.kapow.heracles.HeraclesService;
import games.kapow.kratos.KratosService;
import games.kapow.medusa.EventConstants;
import games.kapow.medusa.EventUtils;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.utils.LocalhostHttpServer;

import java.util.List;

import javax.inject.Provider;

public final class CreateRoomWithPlayersFlowManagerFactory {
    /**
     * Providers, not instances, are kept, so no service is resolved until create runs. Each create
     * call fetches every service again.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ElectraService> electraServiceProvider;
    private final Provider<HeraclesService> heraclesServiceProvider;
    private final Provider<ElectraEventsFactory> electraEventsFactoryProvider;
    private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;
    private final Provider<EventUtils> eventUtilsProvider;
    private final Provider<GameDownloadService> gameDownloadServiceProvider;
    private final Provider<KratosService> kratosServiceProvider;
    private final Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider;
    private final Provider<LocalhostHttpServer> localhostHttpServerProvider;

    public CreateRoomWithPlayersFlowManagerFactory(
            Provider<Context> contextProvider,
            Provider<ElectraService> electraServiceProvider,
            Provider<HeraclesService> heraclesServiceProvider,
            Provider<ElectraEventsFactory> electraEventsFactoryProvider,
            Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
            Provider<EventUtils> eventUtilsProvider,
            Provider<GameDownloadService> gameDownloadServiceProvider,
            Provider<KratosService> kratosServiceProvider,
            Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider,
            Provider<LocalhostHttpServer> localhostHttpServerProvider) {
        // Indices 1 to 10 follow this constructor's order. They differ from create's numbering,
        // where for example the Kratos service is 11 and the localhost server 13, so match an
        // error's index to the method in its stack trace.
        this.contextProvider = checkNotNull(contextProvider, 1);
        this.electraServiceProvider = checkNotNull(electraServiceProvider, 2);
        this.heraclesServiceProvider = checkNotNull(heraclesServiceProvider, 3);
        this.electraEventsFactoryProvider = checkNotNull(electraEventsFactoryProvider, 4);
        this.timedEventDoorUtilsProvider = checkNotNull(timedEventDoorUtilsProvider, 5);
        this.eventUtilsProvider = checkNotNull(eventUtilsProvider, 6);
        this.gameDownloadServiceProvider = checkNotNull(gameDownloadServiceProvider, 7);
        this.kratosServiceProvider = checkNotNull(kratosServiceProvider, 8);
        this.genericDialogFragmentManagerProvider = checkNotNull(genericDialogFragmentManagerProvider, 9);
        this.localhostHttpServerProvider = checkNotNull(localhostHttpServerProvider, 10);
    }

    /**
     * players is checked only as a reference: an empty list or one holding null entries passes
     * through to the manager unchanged. game may be null, because it is passed without a check.
     */
    public CreateRoomWithPlayersFlowManager create(
            String gameId,
            IGames game,
            List<String> players,
            EventConstants.Source _source,
            String gameSessionId) {
        // Java evaluates arguments left to right. The first four providers are called, then gameId
        // is checked, game (position 6) is passed unchecked, players is checked, and the other six
        // providers are called before _source and gameSessionId are checked. A null _source
        // therefore throws after all ten get() calls, with "Argument index: 14". Index 6 never
        // appears in a message.
        return new CreateRoomWithPlayersFlowManager(
                checkNotNull(contextProvider.get(), 1),
                checkNotNull(electraServiceProvider.get(), 2),
                checkNotNull(heraclesServiceProvider.get(), 3),
                checkNotNull(electraEventsFactoryProvider.get(), 4),
                checkNotNull(gameId, 5),
                game,
                checkNotNull(players, 7),
                checkNotNull(timedEventDoorUtilsProvider.get(), 8),
                checkNotNull(eventUtilsProvider.get(), 9),
                checkNotNull(gameDownloadServiceProvider.get(), 10),
                checkNotNull(kratosServiceProvider.get(), 11),
                checkNotNull(genericDialogFragmentManagerProvider.get(), 12),
                checkNotNull(localhostHttpServerProvider.get(), 13),
                checkNotNull(_source, 14),
                checkNotNull(gameSessionId, 15));
    }

    /**
     * Returns the reference unchanged so each check can sit inline. The index is used only to
     * build the exception message.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + argumentIndex);
        }
        return reference;
    }
}
