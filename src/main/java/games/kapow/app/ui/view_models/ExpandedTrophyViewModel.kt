/*
 * Supplies display values for the expanded view of a single tournament winning. The winning is
 * looked up once at construction. Every getter recomputes its value on each read, from the
 * winning's rank or creation time, and resolves colors and drawables through the injected Context.
 * Ranks 1 to 3 get gold, silver and bronze styling, and other ranks get the default styling. A
 * touch outside raises an observable flag for the view layer.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.content.res.ColorStateList
import android.databinding.ObservableBoolean
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.R
import games.kapow.tournament.TournamentService
import games.kapow.utils.DateAndTimeUtil

@AutoFactory
class ExpandedTrophyViewModel(@Provided private val context: Context,
                              @Provided private val tournamentService: TournamentService,
                              tournamentId: String) {

    /**
     * Every getter reads this single value, so changes to the winning after construction do not
     * show up.
     */
    private val trophy = tournamentService.getWinning(tournamentId).first()

    val trophyUrl: String
        get() {
            // Ranks start at 1, so rank 2 picks index 1 of trophyImageUrl. A rank greater than the
            // list size, or below 1, falls outside the list.
            return trophy!!.tournament.winnings.trophyImageUrl[trophy.rank - 1]
        }

    val dateString: String
        get() {
            // The timestamp is formatted first and then inserted into the localized "won on"
            // format string.
            val datePart = DateAndTimeUtil.getDataCorrespondingToTimestamp(trophy.createdAt)
            return context.getString(R.string.trophy_congrats_screen_won_date_string, datePart)
        }

    val glowColorStateList: ColorStateList
        get() {
            // The same rank-to-tier choice is repeated in dateBackground and dateTextColor, so all
            // three must be changed together. Rank 0, negative ranks and ranks of 4 or more all
            // use the default.
            val colorResId: Int = when (trophy.rank) {
                1 -> R.color.gold_trophy_glow
                2 -> R.color.silver_trophy_glow
                3 -> R.color.bronze_trophy_glow
                else -> R.color.default_trophy_glow
            }
            // Wraps the single color in a ColorStateList, which gives the same color for every
            // view state.
            return ColorStateList.valueOf(ContextCompat.getColor(context, colorResId))!!
        }

    val dateBackground: Drawable
        get() {
            val drawableResId: Int = when (trophy.rank) {
                1 -> R.drawable.trophy_first_date_background
                2 -> R.drawable.trophy_second_date_background
                3 -> R.drawable.trophy_third_date_backgound
                else -> R.drawable.trophy_date_backgound
            }
            return ContextCompat.getDrawable(context, drawableResId)!!
        }

    val dateTextColor: Int
        get() {
            val colorResId: Int = when (trophy.rank) {
                1 -> R.color.trophy_gold_date_text
                2 -> R.color.trophy_silver_date_text
                3 -> R.color.trophy_bronze_date_text
                else -> R.color.trophy_default_date_text
            }
            return ContextCompat.getColor(context, colorResId)
        }

    val touchedOutside = ObservableBoolean(false)

    fun onTouchOutside() {
        // Nothing in this class resets the flag, so observers see only one change from false to
        // true.
        touchedOutside.set(true)
    }

    fun onTouchTrophy() {
        // Intentionally empty.
    }
}
