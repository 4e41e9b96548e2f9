/*
 * Builds TournamentInviteHandler objects by pairing six injected services with a tournament and an
 * event source supplied on each call. The constructor null-checks and keeps the providers. create
 * asks each provider for a value again and checks every value before passing all eight to the
 * handler. A null anywhere raises a NullPointerException whose message carries the position of the
 * offending argument.
 */
package games.kapow.app.ui.handlers;

import android.content.Context;

import games.kapow.db_stores.entities.ITournaments;
import games.kapow.medusa.EventConstants;
import games.kapow.medusa.EventUtils;
import games.kapow.pontus.PontusService;
import games.kapow.tournament.TournamentService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class TournamentInviteHandlerFactory
{
    // services required by TournamentInviteHandler for construction
    private final Provider<Context> contextProvider;
    private final Provider<PontusService> pontusServiceProvider;
    private final Provider<ZeusService> zeusServiceProvider;
    private final Provider<TournamentService> tournamentServiceProvider;
    private final Provider<EventUtils> eventUtilsProvider;
    private final Provider<ExceptionHandler> exceptionHandlerProvider;
    
    /**
     * Only the providers are checked here. A provider that later returns null is caught in create,
     * not at construction.
     */
    public TournamentInviteHandlerFactory(
            Provider<Context> contextProvider,
            Provider<PontusService> pontusServiceProvider,
            Provider<ZeusService> zeusServiceProvider,
            Provider<TournamentService> tournamentServiceProvider,
            Provider<EventUtils> eventUtilsProvider,
            Provider<ExceptionHandler> exceptionHandlerProvider)
    {
        this.contextProvider = checkNotNull(contextProvider, 1);
        this.pontusServiceProvider = checkNotNull(pontusServiceProvider, 2);
        this.zeusServiceProvider = checkNotNull(zeusServiceProvider, 3);
        this.tournamentServiceProvider = checkNotNull(tournamentServiceProvider, 4);
        this.eventUtilsProvider = checkNotNull(eventUtilsProvider, 5);
        this.exceptionHandlerProvider = checkNotNull(exceptionHandlerProvider, 6);
    }
    
    /**
     * Positions 1 to 6 cover the provided services and 7 to 8 the caller's values, so a null
     * source yields "Argument index: 8". Because arguments are evaluated left to right, every
     * provider is queried before the tournament or source is checked.
     */
    public TournamentInviteHandler create(ITournaments tournament, EventConstants.Source source)
    {
        return new TournamentInviteHandler(checkNotNull(contextProvider.get(), 1),
                checkNotNull(pontusServiceProvider.get(), 2),
                checkNotNull(zeusServiceProvider.get(), 3),
                checkNotNull(tournamentServiceProvider.get(), 4),
                checkNotNull(eventUtilsProvider.get(), 5),
                checkNotNull(exceptionHandlerProvider.get(), 6),
                checkNotNull(tournament, 7),
                checkNotNull(source, 8));
    }
    
    /**
     * Hands back the same reference it was given, so checks can be written inline. The number is
     * used only in the exception text.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex)
    {
        if (reference == null)
        {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                    + argumentIndex);
        }
        return reference;
    }
}
