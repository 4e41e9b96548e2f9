/*
 * Placeholder item shown when there are no tournaments. Its id is always its class's simple name,
 * so any two instances compare equal and share a hash code.
 */
package games.kapow.app.ui.view_models

import games.kapow.app.ui.view_models.contracts.ItemViewModel

class EmptyTournamentItemViewModel : ItemViewModel() {

    override val id: String = EmptyTournamentItemViewModel::class.java.simpleName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return id == (other as EmptyTournamentItemViewModel).id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
