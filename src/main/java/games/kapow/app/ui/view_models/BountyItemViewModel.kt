/*
 * Row model for one bounty rank that picks its colour and badge by rank. The id is the rank as
 * text, and equality compares rank, trophy URL, amount and currency.
 */
package games.kapow.app.ui.view_models

import android.support.annotation.DrawableRes
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import games.kapow.app.R
import games.kapow.app.ui.view_models.contracts.ItemViewModel

@AutoFactory
class BountyItemViewModel(
    @Provided val bountyCurrencyViewModel: BountyCurrencyViewModel,
    private val rank: Int,
    val trophyUrl: String,
    val amount: Double,
    val currency: String
) : ItemViewModel() {

    override val id = rank.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BountyItemViewModel

        if (rank != other.rank) return false
        if (trophyUrl != other.trophyUrl) return false
        if (amount != other.amount) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rank
        result = 31 * result + trophyUrl.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + currency.hashCode()
        // id comes from rank, so mixing it in keeps the hash consistent with equals.
        result = 31 * result + id.hashCode()
        return result
    }

    /**
     * Ranks 1 to 3 each get their own colour, and any other rank, including 0 or a negative one,
     * gets pale yellow.
     */
    fun getBountyTextColor() = when (rank) {
        1 -> R.color.white
        2 -> R.color.lightBlue
        3 -> R.color.brown
        else -> R.color.paleYellow
    }

    /**
     * This uses the same rank split as the colour: medal icons for the top three and a plain
     * circle for everyone else.
     */
    @DrawableRes
    fun getRankDrawableResource() = when (rank) {
        1 -> R.drawable.ic_first_24dp
        2 -> R.drawable.ic_second_24dp
        3 -> R.drawable.ic_third_24dp
        else -> R.drawable.bounty_circle
    }
}
