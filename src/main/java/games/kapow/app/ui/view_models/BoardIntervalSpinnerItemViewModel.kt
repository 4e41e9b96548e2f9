/*
 * Spinner entry for a leaderboard time interval, end-aligned, whose label is the board's interval
 * text.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.view.Gravity
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import games.kapow.db_stores.models.Board
import games.kapow.kratos.KratosEvents

@AutoFactory
class BoardIntervalSpinnerItemViewModel(
    val board: Board,
    @Provided context: Context,
    @Provided themeViewModel: ThemeViewModel,
    @Provided private val kratosEvents: KratosEvents
) : SpinnerItemViewModel(board.getBoardIntervalText(context), themeViewModel, Gravity.END) {

    override fun onClick() {
        // The base click handling runs before the interval is reported as a filter change.
        super.onClick()
        // This throws if the board has no interval; the value is sent lowercased.
        kratosEvents.sendLeaderboardFilterChangedEvent(board.interval!!.toString().toLowerCase())
    }
}
