/*
 * Creates AbandonGameViewModel objects from three injected dependencies plus a ViewBinderHelper
 * given on each call. The providers are null-checked once in the constructor. Each create resolves
 * the providers again, checks every value, and passes the four values to the view model, throwing
 * a NullPointerException that names the index of any null.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import games.kapow.electra.ElectraService;
import games.kapow.medusa.EventUtils;
import games.kapow.utils.ui.custom_views.swipereveallayout.ViewBinderHelper;

import javax.inject.Provider;

public final class AbandonGameViewModelFactory
{
    private final Provider<Context> contextProvider;
    private final Provider<EventUtils> eventUtilsProvider;
    private final Provider<ElectraService> electraServiceProvider;
    
    public AbandonGameViewModelFactory(
            Provider<Context> context,
            Provider<EventUtils> eventUtils,
            Provider<ElectraService> electraService)
    {
        contextProvider         = checkNotNull(context, 1);
        eventUtilsProvider      = checkNotNull(eventUtils, 2);
        electraServiceProvider  = checkNotNull(electraService, 3);
    }
    
    /**
     * Indexes 1 to 3 are the provided values and 4 is the caller's viewBinderHelper. Since
     * arguments are evaluated left to right, the three providers are all queried before a null
     * viewBinderHelper is reported as index 4.
     */
    public AbandonGameViewModel create(ViewBinderHelper viewBinderHelper)
    {
        return new AbandonGameViewModel(checkNotNull(contextProvider.get(), 1),
                                        checkNotNull(eventUtilsProvider.get(), 2),
                                        checkNotNull(electraServiceProvider.get(), 3),
                                        checkNotNull(viewBinderHelper, 4));
    }
    
    /**
     * Returns the reference unchanged so it can wrap each value inline. The index appears only in
     * the message.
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
