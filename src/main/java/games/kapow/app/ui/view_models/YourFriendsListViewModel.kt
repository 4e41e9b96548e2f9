/*
 * Friends list for the friends screen. It hands the parent an invite model built for the
 * friends-list source, the given re-authentication model, the fixed values 1 and 1, a null, and a
 * divider decoration. Rows come from the your-friend item factory, and items load once at
 * construction.
 */
package games.kapow.app.ui.view_models

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.R
import games.kapow.app.ui.decorators.HorizontalDividerItemDecorationFactory
import games.kapow.app.ui.handlers.AppInviteHandlerFactory
import games.kapow.app.ui.handlers.ExceptionHandler
import games.kapow.db_stores.entities.IFriends
import games.kapow.medusa.EventConstants
import games.kapow.roster.RosterService

@AutoFactory
class YourFriendsListViewModel(
        @Provided private val yourFriendItemViewModelFactory: YourFriendItemViewModelFactory,
        @Provided rosterService: RosterService,
        fbReAuthenticateViewModel: FbReAuthenticateViewModel,
        @Provided inviteHandlerFactory: AppInviteHandlerFactory,
        @Provided inviteViewModelFactory: InviteViewModelFactory,
        @Provided exceptionHandler: ExceptionHandler,
        @Provided horizontalDividerItemDecorationFactory: HorizontalDividerItemDecorationFactory
) : FriendsListViewModel(
        rosterService,
        inviteViewModelFactory.create(inviteHandlerFactory.create(EventConstants.Source.FRIENDS_LIST), null),
        fbReAuthenticateViewModel,
        exceptionHandler,
        1,
        1,
        null,
        horizontalDividerItemDecorationFactory.create(R.color.divider)
) {

    companion object {}

    /**
     * The challenge action is not supported on this list and throws if invoked.
     */
    override fun onClickChallengeButton() {
        throw UnsupportedOperationException()
    }

    override fun createFriendItemViewModel(friend: IFriends): FriendItemViewModel =
            yourFriendItemViewModelFactory.create(friend)

    /**
     * Runs after the parent constructor and after this class's factory field is set, so items load
     * at construction.
     */
    init {
        updateItems()
    }
}
