/*
 * Builds AcceptRoomFlowManager objects by pairing eight injected service providers with room data
 * given per call. The constructor stores only the providers and rejects any null one. Each create
 * call resolves all eight through get() at that moment and passes them, with the caller's id,
 * room, profile, source and session id, into a new manager. Every null check throws a
 * NullPointerException whose message carries the argument's position.
 */
package games.kapow.app.modules.game_init_flows;

import android.content.Context;

import games.kapow.app.modules.GenericDialogFragmentManager;
import games.kapow.db_stores.entities.IProfiles;
import games.kapow.db_stores.entities.IRooms;
import games.kapow.electra.ElectraService;
import games.kapow.heracles.GameDownloadService;
import games.kapow.kratos.KratosService;
import games.kapow.medusa.EventConstants;
import games.kapow.medusa.EventUtils;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.utils.LocalhostHttpServer;

import javax.inject.Provider;

public final class AcceptRoomFlowManagerFactory {
    /**
     * Providers are held instead of resolved instances, so building the factory resolves nothing.
     * Each create call asks every provider again, and whether that yields a new or shared object
     * depends on how the provider is bound.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ElectraService> electraServiceProvider;
    private final Provider<GenericDialogFragmentManager> genericDialogProvider;
    private final Provider<GameDownloadService> gameDownloadServiceProvider;
    private final Provider<KratosService> kratosServiceProvider;
    private final Provider<EventUtils> eventUtilsProvider;
    private final Provider<LocalhostHttpServer> localhostHttpServerProvider;
    private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

    public AcceptRoomFlowManagerFactory(
            Provider<Context> contextProvider,
            Provider<ElectraService> electraServiceProvider,
            Provider<GenericDialogFragmentManager> genericDialogProvider,
            Provider<GameDownloadService> gameDownloadServiceProvider,
            Provider<KratosService> kratosServiceProvider,
            Provider<EventUtils> eventUtilsProvider,
            Provider<LocalhostHttpServer> localhostHttpServerProvider,
            Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
        // Indices 1 to 8 follow this constructor's parameter order. They match the manager
        // positions used in create, so an "index 3" message can come from either method, and the
        // stack trace tells which.
        this.contextProvider = checkNotNull(contextProvider, 1);
        this.electraServiceProvider = checkNotNull(electraServiceProvider, 2);
        this.genericDialogProvider = checkNotNull(genericDialogProvider, 3);
        this.gameDownloadServiceProvider = checkNotNull(gameDownloadServiceProvider, 4);
        this.kratosServiceProvider = checkNotNull(kratosServiceProvider, 5);
        this.eventUtilsProvider = checkNotNull(eventUtilsProvider, 6);
        this.localhostHttpServerProvider = checkNotNull(localhostHttpServerProvider, 7);
        this.timedEventDoorUtilsProvider = checkNotNull(timedEventDoorUtilsProvider, 8);
    }

    public AcceptRoomFlowManager create(
            String id,
            IRooms room,
            IProfiles profile,
            EventConstants.Source _source,
            String gameSessionId) {
        // Java evaluates arguments left to right, so all eight providers are called before id is
        // checked, and a null id throws only after those get() calls have run. room (position 10)
        // and profile (11) pass through unchecked and may be null. For example, a null
        // gameSessionId ends the message with "Argument index: 13".
        return new AcceptRoomFlowManager(
                checkNotNull(contextProvider.get(), 1),
                checkNotNull(electraServiceProvider.get(), 2),
                checkNotNull(genericDialogProvider.get(), 3),
                checkNotNull(gameDownloadServiceProvider.get(), 4),
                checkNotNull(kratosServiceProvider.get(), 5),
                checkNotNull(eventUtilsProvider.get(), 6),
                checkNotNull(localhostHttpServerProvider.get(), 7),
                checkNotNull(timedEventDoorUtilsProvider.get(), 8),
                checkNotNull(id, 9),
                room,
                profile,
                checkNotNull(_source, 12),
                checkNotNull(gameSessionId, 13));
    }

    /**
     * Returns the reference unchanged so a check can wrap an argument inline. The index is used
     * only in the message text.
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
