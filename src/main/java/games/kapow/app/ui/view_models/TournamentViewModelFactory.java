/*
 * Builds TournamentViewModel instances for a given tournament id from nine injected providers. The
 * constructor checks that each provider is non-null and stores it. create resolves every provider
 * at call time, checks each resolved value and the id, and passes all ten to the
 * TournamentViewModel constructor. checkNotNull reports a missing value by its 1-based position in
 * the argument list, so the indexes in the constructor and in create must follow the parameter
 * order.
 */
package games.kapow.app.ui.view_models;

import games.kapow.app.ui.handlers.ExceptionHandler;
import games.kapow.app.ui.handlers.GameInitHandler;
import games.kapow.app.ui.handlers.TournamentInviteHandlerFactory;
import games.kapow.tournament.TournamentEvents;
import games.kapow.tournament.TournamentService;
import games.kapow.utils.network.NetworkUtils;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so each create call gets whatever the providers return at
 * that moment, which may be shared or fresh depending on how they are bound.
 */
public final class TournamentViewModelFactory {

    private final Provider<BountyListViewModelFactory> bountyListViewModelFactoryProvider;
    private final Provider<GameInitHandler> gameInitHandlerProvider;
    private final Provider<NetworkUtils> networkUtilsProvider;
    private final Provider<ExceptionHandler> exceptionHandlerProvider;
    private final Provider<TournamentService> tournamentServiceProvider;
    private final Provider<TournamentLeaderboardListViewModelFactory> tournamentLeaderboardListViewModelFactoryProvider;
    private final Provider<ShareButtonViewModelFactory> shareButtonViewModelFactoryProvider;
    private final Provider<TournamentInviteHandlerFactory> tournamentInviteHandlerFactoryProvider;
    private final Provider<TournamentEvents> tournamentEventsProvider;

    /**
     * A null provider is rejected at once with NullPointerException; for example, a null
     * networkUtilsProvider fails with argument index 3.
     */
    public TournamentViewModelFactory(
            Provider<BountyListViewModelFactory> bountyListViewModelFactoryProvider,
            Provider<GameInitHandler> gameInitHandlerProvider,
            Provider<NetworkUtils> networkUtilsProvider,
            Provider<ExceptionHandler> exceptionHandlerProvider,
            Provider<TournamentService> tournamentServiceProvider,
            Provider<TournamentLeaderboardListViewModelFactory> tournamentLeaderboardListViewModelFactoryProvider,
            Provider<ShareButtonViewModelFactory> shareButtonViewModelFactoryProvider,
            Provider<TournamentInviteHandlerFactory> tournamentInviteHandlerFactoryProvider,
            Provider<TournamentEvents> tournamentEventsProvider
    ) {
        this.bountyListViewModelFactoryProvider = checkNotNull(bountyListViewModelFactoryProvider, 1);
        this.gameInitHandlerProvider = checkNotNull(gameInitHandlerProvider, 2);
        this.networkUtilsProvider = checkNotNull(networkUtilsProvider, 3);
        this.exceptionHandlerProvider = checkNotNull(exceptionHandlerProvider, 4);
        this.tournamentServiceProvider = checkNotNull(tournamentServiceProvider, 5);
        this.tournamentLeaderboardListViewModelFactoryProvider = checkNotNull(tournamentLeaderboardListViewModelFactoryProvider, 6);
        this.shareButtonViewModelFactoryProvider = checkNotNull(shareButtonViewModelFactoryProvider, 7);
        this.tournamentInviteHandlerFactoryProvider = checkNotNull(tournamentInviteHandlerFactoryProvider, 8);
        this.tournamentEventsProvider = checkNotNull(tournamentEventsProvider, 9);
    }

    /**
     * Each call builds a new TournamentViewModel. Java evaluates the arguments left to right, so
     * the providers are queried in argument order and the first null result stops construction. A
     * null tournamentId is checked last, so it raises index 10 only after all nine providers have
     * been called.
     */
    public TournamentViewModel create(String tournamentId) {
        return new TournamentViewModel(
                checkNotNull(bountyListViewModelFactoryProvider.get(), 1),
                checkNotNull(gameInitHandlerProvider.get(), 2),
                checkNotNull(networkUtilsProvider.get(), 3),
                checkNotNull(exceptionHandlerProvider.get(), 4),
                checkNotNull(tournamentServiceProvider.get(), 5),
                checkNotNull(tournamentLeaderboardListViewModelFactoryProvider.get(), 6),
                checkNotNull(shareButtonViewModelFactoryProvider.get(), 7),
                checkNotNull(tournamentInviteHandlerFactoryProvider.get(), 8),
                checkNotNull(tournamentEventsProvider.get(), 9),
                checkNotNull(tournamentId, 10)
        );
    }

    /**
     * Returns the reference unchanged so the check can sit inline inside an assignment or argument
     * list; argumentIndex is used only in the exception message.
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
