/*
 * Wraps one game as a list item and, when clicked, hands it to the game init handler. A null
 * friends list starts the game with the all-games source and screen. A non-null list creates a
 * room with those players from the games bottom sheet. Equality and hashing compare the game's id,
 * name, icon URL, category info and list position.
 */
package games.kapow.app.ui.view_models

import games.kapow.app.ui.handlers.GameInitHandler
import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.db_stores.entities.IGames
import games.kapow.medusa.EventConstants

class GameItemViewModel(val friends: ArrayList<String>?,
                        val game: IGames,
                        private val position: Int,
                        private val gameInitHandler: GameInitHandler,
                        private val section: EventConstants.Section? = null) : ItemViewModel() {

    /**
     * The id comes only from the game, so items for the same game share an id even when their
     * positions differ.
     */
    override val id = game.id

    fun onClick() {

        // Only this path forwards the position and optional section; the room path passes neither.
        if (null == friends) {
            gameInitHandler.startGame(game.id,
                    game,
                    EventConstants.Source.ALL_GAMES,
                    EventConstants.PrimaryScreen.ALL_GAMES,
                    position,
                    section)
        } else {
            gameInitHandler.createRoomWithPlayers(game.id,
                    game,
                    friends,
                    EventConstants.Source.GAMES_BOTTOMSHEET,
                    EventConstants.PrimaryScreen.GAMES_BOTTOMSHEET)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GameItemViewModel) return false

        // Friends and section are left out, so items differing only in those compare equal.
        // hashCode below mixes the same five fields, which keeps equal items hashing alike.
        return game.id == other.game.id
                && game.name == other.game.name
                && game.iconUrl == other.game.iconUrl
                && game.categoryInfo == other.game.categoryInfo
                && position == other.position


    }

    override fun hashCode(): Int {
        var result = game.id.hashCode()
        result = 31 * result + game.name.hashCode()
        result = 31 * result + (game.iconUrl?.hashCode() ?: 0)
        result = 31 * result + game.categoryInfo.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }
}
