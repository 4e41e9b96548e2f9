/*
 * Wraps one top-pick game as a list row. A click starts that game through the injected handler,
 * tagged with the all-games screen, the top-picks section and the row position given at
 * construction.
 */
package games.kapow.app.ui.view_models

import games.kapow.app.ui.handlers.GameInitHandler
import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.db_stores.entities.IGames
import games.kapow.medusa.EventConstants

class TopPickGameViewModel(private val gameInitHandler: GameInitHandler,
                           private val itemPosition: Int,
                           val game: IGames) : ItemViewModel() {

    override val id = game.id

    fun onClick() = gameInitHandler.startGame(game.id, game, EventConstants.Source.ALL_GAMES,
            EventConstants.PrimaryScreen.ALL_GAMES, itemPosition, EventConstants.Section.TOP_PICKS)

    /**
     * Equality uses only the position, game id and category info, so changes to other game fields
     * never make two instances differ; hashCode below hashes the same three values in the same
     * order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopPickGameViewModel) return false

        if (itemPosition != other.itemPosition) return false
        if (game.id != other.game.id) return false
        if (game.categoryInfo != other.game.categoryInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemPosition
        result = 31 * result + game.id.hashCode()
        result = 31 * result + game.categoryInfo.hashCode()
        return result
    }
}
