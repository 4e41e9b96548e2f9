/*
 * Friend row in a bottom sheet that invites the friend when tapped. If RoomManager has no current
 * room, it creates one containing the friend; otherwise it adds the friend to the existing room.
 * isLoading goes up on tap and comes down when creation terminates or when addPlayers runs its
 * completion action.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.databinding.ObservableBoolean
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import games.kapow.app.ui.handlers.ExceptionHandler
import games.kapow.app.ui.handlers.RoomInviteHandler
import games.kapow.db_stores.entities.IFriends
import games.kapow.electra.models.RoomManager
import games.kapow.utils.rxjava.errorSubscribe
import io.reactivex.functions.Action

@AutoFactory
class BottomSheetFriendItemViewModel(
    @Provided private val context: Context,
    @Provided private val exceptionHandler: ExceptionHandler,
    @Provided private val roomManager: RoomManager,
    private val inviteHandler: RoomInviteHandler,
    friend: IFriends
) : FriendItemViewModel(context, friend) {

    val isLoading = ObservableBoolean(false)

    override fun onClickFriendItem() {
        val playerJid = friend.profile.jid
        isLoading.set(true)
        val room = roomManager.room
        if (room == null) {
            // doAfterTerminate clears loading whether creation succeeds or fails, and a failure
            // also shows an error toast through ExceptionHandler.
            inviteHandler.createRoom(listOf(playerJid))
                .doAfterTerminate { isLoading.set(false) }
                .errorSubscribe({ exceptionHandler.showToastOnError() })
        } else {
            inviteHandler.addPlayers(listOf(playerJid), Action { isLoading.set(false) })
        }
    }
}
