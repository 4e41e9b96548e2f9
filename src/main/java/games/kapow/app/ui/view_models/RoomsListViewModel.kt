/*
 * Backs the rooms list screen with observable counters and flags for data binding, and builds each
 * room's status text for the user identified by jid. Each tap sends an analytics event through
 * eventUtils, then either starts an activity or expands or collapses the challenges section.
 * Nothing in this class writes the counters or the two load flags, which start at 0 and false.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.content.Intent
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.text.SpannableStringBuilder
import android.view.View

import games.kapow.app.ui.RoomListTextUtils
import games.kapow.app.ui.activities.AllGameChallengesActivity
import games.kapow.app.ui.activities.RecentlyFinishedRoomsActivity
import games.kapow.db_stores.entities.IRooms
import games.kapow.medusa.EventName
import games.kapow.medusa.EventUtils
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.utils.ui.ViewAnimationUtils

class RoomsListViewModel(
        private val context: Context,
        private val jid: Jid,
        private val eventUtils: EventUtils
) {
    val yourTurnRoomsCount = ObservableInt(0)
    val waitingRoomsCount = ObservableInt(0)
    val isNewChallengesExpanded = ObservableBoolean(true)
    /**
     * Starts with an empty series, so bindings have a non-null value before any inviters are set.
     */
    val invitersList = ObservableField<PlayersCircularSeriesViewModel>(PlayersCircularSeriesViewModel(listOf()))
    val isRoomsLoadedFromDb = ObservableBoolean(false)
    val isRoomsLoadedFromElectra = ObservableBoolean(false)

    fun setRoomStatusText(room: IRooms, view: View): SpannableStringBuilder =
            RoomListTextUtils.setRoomStatusText(room, view, jid)

    /**
     * The Intent adds no flags, so context must be able to start an activity without
     * FLAG_ACTIVITY_NEW_TASK, as an Activity can.
     */
    fun onClickAllChallenges() {
        eventUtils.sendChallengeTappedEvent("see_all")
        context.startActivity(Intent(context, AllGameChallengesActivity::class.java))
    }

    fun onClickRecentlyFinished() {
        eventUtils.sendTappedEvent(EventName.FINISHED_GAMES_TAPPED)
        context.startActivity(Intent(context, RecentlyFinishedRoomsActivity::class.java))
    }

    fun onInviteViewClicked(llExpandable: View) {

        // The label is read from the flag before it is toggled below, so an expanded section sends
        // "open".
        eventUtils.sendChallengeTappedEvent(
                if (isNewChallengesExpanded.get())
                    "open"
                else
                    "close"
        )

        // The branch follows the view's actual visibility, and the flag is then set to match it.
        if (llExpandable.visibility == View.VISIBLE) {
            isNewChallengesExpanded.set(false)
            ViewAnimationUtils.collapse(llExpandable)
        } else {
            isNewChallengesExpanded.set(true)
            ViewAnimationUtils.expand(llExpandable)
        }
    }
}
