/*
 * Creates BoardIntervalSpinnerItemViewModel objects for a given Board, adding a context, a theme
 * view model and a KratosEvents provided by injection. The constructor checks and stores the three
 * providers. Each create resolves them again and checks every value before construction. Unlike
 * the other factories here, the caller's argument comes first and takes index 1.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import games.kapow.db_stores.models.Board;
import games.kapow.kratos.KratosEvents;

import javax.inject.Provider;

public final class BoardIntervalSpinnerItemViewModelFactory
{
    private final Provider<Context> contextProvider;
    private final Provider<ThemeViewModel> themeViewModelProvider;
    private final Provider<KratosEvents> kratosEventsProvider;
    
    public BoardIntervalSpinnerItemViewModelFactory(Provider<Context> context,
                                                    Provider<ThemeViewModel> themeViewModel,
                                                    Provider<KratosEvents> kratosEvents)
    {
        contextProvider         = checkNotNull(context, 1);
        themeViewModelProvider  = checkNotNull(themeViewModel, 2);
        kratosEventsProvider    = checkNotNull(kratosEvents, 3);
    }
    
    /**
     * The board is checked first, so a null board throws "Argument index: 1" before any provider
     * is asked for a value. The provided values then follow as indexes 2 to 4, so a null theme
     * view model reports index 3.
     */
    public BoardIntervalSpinnerItemViewModel create(Board board)
    {
        return new BoardIntervalSpinnerItemViewModel(checkNotNull(board, 1),
                                                     checkNotNull(contextProvider.get(), 2),
                                                     checkNotNull(themeViewModelProvider.get(), 3),
                                                     checkNotNull(kratosEventsProvider.get(), 4));
    }
    
    /**
     * Returns what it was given so checks fit inline. The index only appears in the exception
     * message.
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
