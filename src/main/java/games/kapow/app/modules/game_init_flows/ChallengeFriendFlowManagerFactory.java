/*
 * Builds ChallengeFriendFlowManager objects from eight injected service providers plus per-call
 * values: a game, a friend id, a progress-dismiss Action, a source and a session id. The
 * constructor stores only the providers, after rejecting nulls. Each create call resolves the
 * providers through get() and interleaves the results with the call's values in the manager's
 * constructor order. All thirteen manager arguments are null-checked, so none may be null.
 */
package games.kapow.app.modules.game_init_flows;

import android.content.Context;

import games.kapow.app.modules.GenericDialogFragmentManager;
import games.kapow.db_stores.entities.IGames;
import games.kapow.electra.ElectraService;
import games.kapow.heracles.GameDownloadService;
import games.kapow.kratos.KratosService;
import games.kapow.medusa.EventConstants;
import games.kapow.medusa.EventUtils;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.utils.LocalhostHttpServer;

import io.reactivex.functions.Action;

import javax.inject.Provider;

public final class ChallengeFriendFlowManagerFactory {
    /**
     * Only providers are stored, so services are fetched on each create, not when this factory is
     * built.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ElectraService> electraServiceProvider;
    private final Provider<GameDownloadService> gameDownloadServiceProvider;
    private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;
    private final Provider<KratosService> kratosServiceProvider;
    private final Provider<GenericDialogFragmentManager> genericDialogProvider;
    private final Provider<LocalhostHttpServer> localhostHttpServerProvider;
    private final Provider<EventUtils> eventUtilsProvider;

    public ChallengeFriendFlowManagerFactory(
            Provider<Context> contextProvider,
            Provider<ElectraService> electraServiceProvider,
            Provider<GameDownloadService> gameDownloadServiceProvider,
            Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
            Provider<KratosService> kratosServiceProvider,
            Provider<GenericDialogFragmentManager> genericDialogProvider,
            Provider<LocalhostHttpServer> localhostHttpServerProvider,
            Provider<EventUtils> eventUtilsProvider) {
        // These indices follow this constructor's order, which differs from the manager's. For
        // example, the Kratos provider is index 5 here, but the Kratos service is index 9 in
        // create. Read an error's index against the method named in its stack trace.
        this.contextProvider = checkNotNull(contextProvider, 1);
        this.electraServiceProvider = checkNotNull(electraServiceProvider, 2);
        this.gameDownloadServiceProvider = checkNotNull(gameDownloadServiceProvider, 3);
        this.timedEventDoorUtilsProvider = checkNotNull(timedEventDoorUtilsProvider, 4);
        this.kratosServiceProvider = checkNotNull(kratosServiceProvider, 5);
        this.genericDialogProvider = checkNotNull(genericDialogProvider, 6);
        this.localhostHttpServerProvider = checkNotNull(localhostHttpServerProvider, 7);
        this.eventUtilsProvider = checkNotNull(eventUtilsProvider, 8);
    }

    public ChallengeFriendFlowManager create(
            IGames game,
            String friendJid,
            Action dismissProgress,
            EventConstants.Source _source,
            String gameSessionId) {
        // Arguments are evaluated left to right. First the context and Electra providers are
        // called, then game, friendJid, dismissProgress and _source are checked, then the other
        // six providers are called. A null game therefore throws after two get() calls and before
        // the rest. A null friendJid reports "Argument index: 4".
        return new ChallengeFriendFlowManager(
                checkNotNull(contextProvider.get(), 1),
                checkNotNull(electraServiceProvider.get(), 2),
                checkNotNull(game, 3),
                checkNotNull(friendJid, 4),
                checkNotNull(dismissProgress, 5),
                checkNotNull(_source, 6),
                checkNotNull(gameDownloadServiceProvider.get(), 7),
                checkNotNull(timedEventDoorUtilsProvider.get(), 8),
                checkNotNull(kratosServiceProvider.get(), 9),
                checkNotNull(genericDialogProvider.get(), 10),
                checkNotNull(localhostHttpServerProvider.get(), 11),
                checkNotNull(eventUtilsProvider.get(), 12),
                checkNotNull(gameSessionId, 13));
    }

    /**
     * Returns its input so each check fits inline in an argument list. The index appears only in
     * the exception message.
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
