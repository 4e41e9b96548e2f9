/*
 * Builds StartRoomFlowManager objects, keyed by a room JID and an optional IRooms value, from
 * eight injected services. The constructor null-checks and stores the eight Providers. Each create
 * call resolves them all, checks the results and the per-call arguments, and passes twelve values
 * positionally to the StartRoomFlowManager constructor. The service set uses ElectraService where
 * the game flow factory uses HeraclesService, and the index positions differ to match.
 */
package games.kapow.app.modules.game_init_flows;

import android.content.Context;

import games.kapow.app.modules.GenericDialogFragmentManager;
import games.kapow.db_stores.entities.IRooms;
import games.kapow.electra.ElectraService;
import games.kapow.heracles.GameDownloadService;
import games.kapow.kratos.KratosService;
import games.kapow.medusa.EventConstants;
import games.kapow.medusa.EventUtils;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.utils.LocalhostHttpServer;

import javax.inject.Provider;

public final class StartRoomFlowManagerFactory {

    /**
     * Providers are stored rather than resolved services, so each create call fetches current
     * values from them.
     */
    private final Provider<Context> contextProvider;
    private final Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider;
    private final Provider<GameDownloadService> gameDownloadServiceProvider;
    private final Provider<EventUtils> eventUtilsProvider;
    private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;
    private final Provider<LocalhostHttpServer> localhostHttpServerProvider;
    private final Provider<ElectraService> electraServiceProvider;
    private final Provider<KratosService> kratosServiceProvider;

    public StartRoomFlowManagerFactory(Provider<Context> contextProvider,
                                       Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider,
                                       Provider<GameDownloadService> gameDownloadServiceProvider,
                                       Provider<EventUtils> eventUtilsProvider,
                                       Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
                                       Provider<LocalhostHttpServer> localhostHttpServerProvider,
                                       Provider<ElectraService> electraServiceProvider,
                                       Provider<KratosService> kratosServiceProvider) {
        // Indexes mirror constructor parameter order: timedEventDoorUtilsProvider is 5 here, while
        // the game flow factory uses 7 for the same provider. Read the number against this
        // constructor only.
        this.contextProvider = checkNotNull(contextProvider, 1);
        this.genericDialogFragmentManagerProvider = checkNotNull(genericDialogFragmentManagerProvider, 2);
        this.gameDownloadServiceProvider = checkNotNull(gameDownloadServiceProvider, 3);
        this.eventUtilsProvider = checkNotNull(eventUtilsProvider, 4);
        this.timedEventDoorUtilsProvider = checkNotNull(timedEventDoorUtilsProvider, 5);
        this.localhostHttpServerProvider = checkNotNull(localhostHttpServerProvider, 6);
        this.electraServiceProvider = checkNotNull(electraServiceProvider, 7);
        this.kratosServiceProvider = checkNotNull(kratosServiceProvider, 8);
    }

    /**
     * Every create call resolves all eight providers again. If electraServiceProvider.get()
     * returns null, the exception reports index 7 and no StartRoomFlowManager is built. Arguments
     * are checked left to right, so a null service is reported before a null roomJid (index 9).
     */
    public StartRoomFlowManager create(String roomJid,
                                       IRooms room,
                                       EventConstants.Source eventSource,
                                       String gameSessionId) {
        // room (index 10) may be null; every other argument is required
        return new StartRoomFlowManager(
                checkNotNull(contextProvider.get(), 1),
                checkNotNull(genericDialogFragmentManagerProvider.get(), 2),
                checkNotNull(gameDownloadServiceProvider.get(), 3),
                checkNotNull(eventUtilsProvider.get(), 4),
                checkNotNull(timedEventDoorUtilsProvider.get(), 5),
                checkNotNull(localhostHttpServerProvider.get(), 6),
                checkNotNull(electraServiceProvider.get(), 7),
                checkNotNull(kratosServiceProvider.get(), 8),
                checkNotNull(roomJid, 9),
                room,
                checkNotNull(eventSource, 11),
                checkNotNull(gameSessionId, 12)
        );
    }

    /**
     * Passes a non-null input straight back, so it can sit inline inside assignments and
     * constructor arguments. A null input throws a NullPointerException whose message names the
     * index, for example "Argument index: 12" for a null gameSessionId.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + argumentIndex);
        }
        // Returning the reference lets one expression both check and use the value.
        return reference;
    }
}
