package games.kapow.app.ui.view_models

import games.kapow.app.ui.view_models.contracts.ItemViewModel

/**
 * View Model implementing the 'more item' indication in
 * tournaments carousel with
 * [id] is 'toString' of [count].
 * [onClickHandler] supplying the click handler.
 */
class MoreTournamentsItemViewModel(val count: Int, private val onClickHandler: Runnable) : ItemViewModel() {
    /**
     * Derived once from count, for example a count of 12 gives the id "12".
     */
    override val id = count.toString()


    /**
     * Exposes the on click binding methodology within data binding and hence calls handler.
     * */
    fun onClick() = onClickHandler.run()

    /**
     * Two items are equal only when both the count and the handler match, so a new handler makes a
     * new item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MoreTournamentsItemViewModel

        if (count != other.count) return false
        if (onClickHandler != other.onClickHandler) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from the same two fields equals compares, keeping equal items at equal hashes.
        var result = count
        result = 31 * result + onClickHandler.hashCode()
        return result
    }
}
