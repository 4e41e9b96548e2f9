/*
 * Builds ScoreSharingHandler objects by combining six injected dependencies with a Board, Filter
 * and Standing supplied on each call. The constructor stores the providers after checking them for
 * null. Each create call asks every provider for a value again, then passes all nine values to the
 * handler's constructor. Any null, whether a provider, a provided value or a caller argument,
 * stops construction with a NullPointerException that names its argument index.
 */
package games.kapow.app.ui.handlers;

import android.content.Context;

import games.kapow.db_stores.models.Board;
import games.kapow.electra.models.RoomManager;
import games.kapow.kratos.models.Filter;
import games.kapow.kratos.models.responses.Standing;
import games.kapow.medusa.EventUtils;
import games.kapow.pontus.PontusService;

import javax.inject.Provider;

/*
 * Factory for the ScoreSharingHandler class.
 *
 * Allows passing in a Board, Filter and Standing to the ScoreSharingHandler when constructing.
 */
public final class ScoreSharingHandlerFactory
{
    // services required by ScoreSharingHandler for construction
    private final Provider<Context> contextProvider;
    private final Provider<PontusService> pontusServiceProvider;
    private final Provider<RoomManager> roomManagerProvider;
    private final Provider<ExceptionHandler> exceptionHandlerProvider;
    private final Provider<EventUtils> eventUtilsProvider;
    private final Provider<String> gameSessionIdProvider;
    
    /**
     * Only the providers themselves are checked here. Their values are not requested until create,
     * so a provider that later yields null fails at that point instead.
     */
    public ScoreSharingHandlerFactory(
            Provider<Context> context,
            Provider<PontusService> pontusService,
            Provider<RoomManager> roomManager,
            Provider<ExceptionHandler> exceptionHandler,
            Provider<EventUtils> eventUtils,
            Provider<String> gameSessionId)
    {
        this.contextProvider = checkNotNull(context, 1);
        this.pontusServiceProvider = checkNotNull(pontusService, 2);
        this.roomManagerProvider = checkNotNull(roomManager, 3);
        this.exceptionHandlerProvider = checkNotNull(exceptionHandler, 4);
        this.eventUtilsProvider = checkNotNull(eventUtils, 5);
        this.gameSessionIdProvider = checkNotNull(gameSessionId, 6);
    }
    
    /**
     * Indexes 1 to 6 label the provided services and 7 to 9 the caller's arguments, so a null
     * standing gives a message ending in "Argument index: 9". Java evaluates the arguments left to
     * right, so every provider has been asked for its value before any caller argument is checked.
     */
    public ScoreSharingHandler create(Board board, Filter filter, Standing standing)
    {
        return new ScoreSharingHandler(checkNotNull(contextProvider.get(), 1),
                checkNotNull(pontusServiceProvider.get(), 2),
                checkNotNull(roomManagerProvider.get(), 3),
                checkNotNull(exceptionHandlerProvider.get(), 4),
                checkNotNull(eventUtilsProvider.get(), 5),
                checkNotNull(gameSessionIdProvider.get(), 6),
                checkNotNull(board, 7),
                checkNotNull(filter, 8),
                checkNotNull(standing, 9));
    }
    
    /**
     * Returns its argument unchanged so the check can sit inside assignments and constructor
     * calls. The index only labels the message.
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
