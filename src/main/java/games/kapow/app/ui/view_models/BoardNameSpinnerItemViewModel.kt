/*
 * Spinner entry for a leaderboard by name, start-aligned. Tournament boards pass a crown icon, and
 * all other boards pass 0.
 */
package games.kapow.app.ui.view_models

import android.view.Gravity
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import games.kapow.app.R
import games.kapow.db_stores.models.Board
import games.kapow.kratos.KratosEvents

@AutoFactory
class BoardNameSpinnerItemViewModel(
    private val board: Board,
    @Provided themeViewModel: ThemeViewModel,
    @Provided private val kratosEvents: KratosEvents
) : SpinnerItemViewModel(
    board.displayName!!,
    themeViewModel,
    Gravity.START,
    if (board is TournamentLeaderboardFilterViewModel.TournamentBoard) R.drawable.ic_crown_cyan_24dp else 0
) {
    override fun onClick() {
        // The base click handling runs first, and then the lowercased display name is reported as
        // the new filter.
        super.onClick()
        // displayName must be non-null both here and at construction, or !! throws.
        kratosEvents.sendLeaderboardFilterChangedEvent(board.displayName!!.toLowerCase())
    }
}
