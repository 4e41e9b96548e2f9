/*
 * Drives an abandon-game panel for one room through observable fields that a layout binds: a
 * message, whether the buttons show, and whether a spinner shows. Construction sets the prompt
 * state. abandonGame switches to loading and asks ElectraService to leave the room. On the main
 * thread it then either restores the prompt with an error toast or shows the abandoned message.
 * Swiping on the room's row is locked for the whole request and is unlocked only if the request
 * fails.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.widget.Toast
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import games.kapow.app.R
import games.kapow.db_stores.entities.IRooms
import games.kapow.electra.ElectraService
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.utils.ui.UIUtils
import games.kapow.utils.ui.custom_views.swipereveallayout.ViewBinderHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import to.talk.logging.LoggerFactory

@AutoFactory
class AbandonGameViewModel(
    @Provided context: Context,
    @Provided private val eventUtils: EventUtils,
    @Provided private val electraService: ElectraService,
    private val viewBinderHelper: ViewBinderHelper
) {
    val message = ObservableField("")
    val showButtons = ObservableBoolean(true)
    val isLoading = ObservableBoolean(false)

    companion object {
        private val logger = LoggerFactory.getTrimmer(AbandonGameViewModel::class.java.simpleName)
    }

    init {
        showAbandonGameState(context)
    }

    fun abandonGame(context: Context, room: IRooms) {
        // The lock goes on first so the row cannot be swiped away while the leave request is in
        // flight; after success it stays locked.
        this.viewBinderHelper.lockSwipe(room.roomJid)
        showLoadingState()
        electraService.leaveRoom(room)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // On failure it reports the event, returns to the prompt state with buttons
                // visible and re-enables swiping before showing a themed toast.
                eventUtils.sendRoomAbandonedEvent(room.roomJid, EventConstants.Status.FAILURE)
                showAbandonGameState(context)
                viewBinderHelper.unlockSwipe(room.roomJid)
                Toast.makeText(context, R.string.some_error_occurred, Toast.LENGTH_SHORT).apply {
                    UIUtils.themeToast(this)
                }.show()
            }
            .doOnComplete {
                logger.debug("Room with roomjid: ${room.roomJid} left successfully.")
                eventUtils.sendRoomAbandonedEvent(room.roomJid, EventConstants.Status.SUCCESS)
                showGameAbandonedState(context)
            }
            .subscribe({}, { logger.error(it.message) })
    }


    private fun showAbandonGameState(context: Context) {
        message.set(context.getString(R.string.is_abandoning_game))
        showButtons.set(true)
        isLoading.set(false)
    }

    /**
     * showButtons is not touched here, so it stays false from the loading state and the panel
     * cannot be triggered a second time.
     */
    private fun showGameAbandonedState(context: Context) {
        message.set(context.getString(R.string.game_abandoned))
        isLoading.set(false)
    }

    private fun showLoadingState() {
        isLoading.set(true)
        showButtons.set(false)
    }
}
