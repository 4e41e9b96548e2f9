/*
 * Friend row whose click reports the chosen friend's guid through event utils. It then opens a
 * game list bottom sheet for that friend's jid, tagged with the sheet class name.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.support.v4.app.FragmentManager

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.ui.fragments.GameListBottomSheetFragment
import games.kapow.db_stores.entities.IFriends
import games.kapow.medusa.EventUtils
import games.kapow.olympus_commons.businessObjects.Jid

@AutoFactory
class YourFriendItemViewModel(
    @Provided context: Context,
    @Provided private val eventUtils: EventUtils,
    @Provided private val fragmentManager: FragmentManager,
    friend: IFriends
) : FriendItemViewModel(context, friend) {
    override fun onClickFriendItem() {
        // The event gets the guid parsed from the jid, while the sheet receives the raw jid
        // string.
        val guid = Jid.getJid(friend.profile.jid).guid
        eventUtils.sendFriendChosenEvent(guid)
        GameListBottomSheetFragment.getInstance(friend.profile.jid)
            .show(fragmentManager, GameListBottomSheetFragment::class.java.name)
    }
}
