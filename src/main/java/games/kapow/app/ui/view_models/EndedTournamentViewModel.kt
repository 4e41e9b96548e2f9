/*
 * Item view model holding a count and a navigation handler. The generated factory injects the
 * handler, and the caller passes the count.
 */
package games.kapow.app.ui.view_models

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.ui.handlers.NavigationHandler
import games.kapow.app.ui.view_models.contracts.ItemViewModel

@AutoFactory
class EndedTournamentViewModel(@Provided val navigationHandler: NavigationHandler, val count: Int) : ItemViewModel() {
    override val id: String = EndedTournamentViewModel::class.java.simpleName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // Equality and the hash use only count, so two instances with the same count are equal
        // even if their handlers differ.
        return count == (other as EndedTournamentViewModel).count
    }

    override fun hashCode(): Int {
        return count
    }

}
