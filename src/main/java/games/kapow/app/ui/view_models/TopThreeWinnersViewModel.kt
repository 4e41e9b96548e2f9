/*
 * Carries the top three leaders plus a total winner count for one list item.
 */
package games.kapow.app.ui.view_models

import games.kapow.app.ui.view_models.contracts.ItemViewModel

class TopThreeWinnersViewModel(val topThreeWinners: List<LeaderViewModel>, val totalWinners: Int)
    : ItemViewModel() {

    override val id = TopThreeWinnersViewModel::class.java.simpleName

    /**
     * Reads indices 0 to 2, so the list must hold at least three entries or this throws; any later
     * entries are ignored.
     */
    override fun hashCode(): Int {
        var result = topThreeWinners[0].hashCode()
        result = 31 * result + topThreeWinners[1].hashCode()
        result = 31 * result + topThreeWinners[2].hashCode()
        return result
    }

    /**
     * Compares only the first three leaders, matching hashCode; totalWinners plays no part, so
     * items that differ only in that count are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TopThreeWinnersViewModel

        if (topThreeWinners[0] != other.topThreeWinners[0]) return false
        if (topThreeWinners[1] != other.topThreeWinners[1]) return false
        if (topThreeWinners[2] != other.topThreeWinners[2]) return false

        return true
    }

    companion object
}
