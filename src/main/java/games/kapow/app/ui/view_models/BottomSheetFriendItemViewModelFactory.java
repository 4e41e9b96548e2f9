/*
 * Creates BottomSheetFriendItemViewModel objects from three injected dependencies together with an
 * invite handler and a friend supplied on each call. The constructor checks and keeps the
 * providers. Each create resolves every provider again, checks all five values, and passes them to
 * the view model in that order. A null anywhere raises a NullPointerException giving the
 * argument's index.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import games.kapow.app.ui.handlers.ExceptionHandler;
import games.kapow.app.ui.handlers.RoomInviteHandler;
import games.kapow.db_stores.entities.IFriends;
import games.kapow.electra.models.RoomManager;

import javax.inject.Provider;

public final class BottomSheetFriendItemViewModelFactory
{
    private final Provider<Context> contextProvider;
    private final Provider<ExceptionHandler> exceptionHandlerProvider;
    private final Provider<RoomManager> roomManagerProvider;
    
    public BottomSheetFriendItemViewModelFactory(
            Provider<Context> context,
            Provider<ExceptionHandler> exceptionHandler,
            Provider<RoomManager> roomManager)
    {
        contextProvider         = checkNotNull(context, 1);
        exceptionHandlerProvider = checkNotNull(exceptionHandler, 2);
        roomManagerProvider     = checkNotNull(roomManager, 3);
    }
    
    /**
     * Indexes 1 to 3 are the provided context, exception handler and room manager; 4 is
     * inviteHandler and 5 is friend. A null friend therefore yields "Argument index: 5", and only
     * after all three providers have been queried.
     */
    public BottomSheetFriendItemViewModel create(RoomInviteHandler inviteHandler,
                                                 IFriends friend)
    {
        return new BottomSheetFriendItemViewModel(checkNotNull(contextProvider.get(), 1),
                                                  checkNotNull(exceptionHandlerProvider.get(), 2),
                                                  checkNotNull(roomManagerProvider.get(), 3),
                                                  checkNotNull(inviteHandler, 4),
                                                  checkNotNull(friend, 5));
    }
    
    /**
     * Passes its argument straight back so it can wrap each value inline. The index serves only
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
