/*
 * Represents one game in the recently played list. A click starts that game and tags the launch
 * with the ALL_GAMES source and screen, the item's position and the RECENTLY_PLAYED section.
 * Equality and hashing cover only the position, game id and icon URL.
 */
package games.kapow.app.ui.view_models

import games.kapow.app.ui.handlers.GameInitHandler
import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.db_stores.entities.IGames
import games.kapow.medusa.EventConstants

class RecentlyPlayedGameViewModel(private val gameInitHandler: GameInitHandler,
                                  private val itemPosition: Int, val game: IGames) : ItemViewModel() {

    override val id = game.id

    fun onClick() {
        // The item position goes along with the launch so the event records where the game was
        // tapped.
        gameInitHandler.startGame(game.id,
                game,
                EventConstants.Source.ALL_GAMES,
                EventConstants.PrimaryScreen.ALL_GAMES,
                itemPosition,
                EventConstants.Section.RECENTLY_PLAYED)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecentlyPlayedGameViewModel) return false

        // Other game fields are ignored, so items that differ only elsewhere compare equal.
        if (itemPosition != other.itemPosition) return false
        if (game.id != other.game.id) return false
        if (game.iconUrl != other.game.iconUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, which keeps the two consistent.
        var result = itemPosition
        result = 31 * result + game.id.hashCode()
        // A null iconUrl hashes to 0.
        result = 31 * result + (game.iconUrl?.hashCode() ?: 0)
        return result
    }

}
