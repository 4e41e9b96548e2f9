/*
 * Presents one tournament as a list item. It formats how long ago the tournament ended and when it
 * starts, opens the tournament screen on click, and defines equality over a chosen set of
 * tournament fields. Both text helpers read the current clock, so their output changes over time.
 * The start text comes from a static companion method that needs no instance.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import games.kapow.app.ui.handlers.NavigationHandler
import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.db_stores.entities.ITournaments
import games.kapow.app.R
import games.kapow.medusa.EventConstants
import games.kapow.utils.DateAndTimeUtil

@AutoFactory
class TournamentItemViewModel(@Provided val bountyCurrencyViewModel: BountyCurrencyViewModel,
                              @Provided private val navigationHandler: NavigationHandler,
                              val tournament: ITournaments) : ItemViewModel() {

    override val id = tournament.tournamentId

    fun getEndedTimeText(context: Context): String {
        // End time is taken as start plus duration; a tournament that has not yet ended gives a
        // negative value and so an empty string.
        val timeAgo = System.currentTimeMillis() - (tournament.startTime + tournament.duration)
        if (timeAgo < 0L) return ""
        // Largest unit (seconds up to weeks) that fits the elapsed milliseconds
        val timeString = when (timeAgo) {
            in 0L..1000L -> "1S"
            in 1000L..60000L -> "${timeAgo / 1000L}S"
            in 60000L..3600000L -> "${timeAgo / 60000L}M"
            in 3600000L..86400000L -> "${timeAgo / 3600000L}H"
            in 86400000L..604800000L -> "${timeAgo / 86400000L}D"
            else -> "${timeAgo / 604800000L}W"
        }
        // The when takes the first matching range, so shared bounds fall to the smaller unit:
        // exactly 1000 ms gives 1S and 60000 ms gives 60S. Otherwise division truncates, e.g.
        // 5,400,000 ms gives 1H. The unit text is passed into the ended_ago string resource.
        return context.getString(R.string.ended_ago, timeString)
    }

    companion object {
        @JvmStatic
        fun getTournamentStartingTimeText(context: Context, tournament: ITournaments): String {
            // Labels the day as today when the start is on the current date, as tomorrow when it
            // falls on the same day as the timestamp the helper returns for arguments 1 and 1, and
            // otherwise as a date without the year; the result reads as date @ time.
            val startDate = when {
                DateAndTimeUtil.checkIfTimestampsAreOfSameDayOfTheYear(System.currentTimeMillis(),
                        tournament.startTime) -> context.getString(R.string.today)
                DateAndTimeUtil.checkIfTimestampsAreOfSameDayOfTheYear(
                        DateAndTimeUtil.getEpochTimestampAtParticularHourOfNthDay(1, 1),
                        tournament.startTime) -> context.getString(R.string.tomorrow)
                else ->
                    DateAndTimeUtil.getDataWithoutYearCorrespondingToTimestamp(tournament.startTime)
            }
            val startTime = DateAndTimeUtil.getNonZeroTrailingTimeIn12HourFormat(
                    tournament.startTime)
            return "$startDate @$startTime"
        }
    }

    fun onClick(context: Context) = navigationHandler.openTournamentActivity(context, tournament,
            EventConstants.Source.TOURNAMENTS_PAGE)

    /**
     * Equality ignores tournamentId and compares six fields; winnings count only by their summed
     * amounts, so a changed prize split with the same total stays equal. hashCode uses the same
     * six values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TournamentItemViewModel) return false

        if (tournament.iconUrl != other.tournament.iconUrl) return false
        if (tournament.isSubscribed != other.tournament.isSubscribed) return false
        if (tournament.winnings.amounts.sum() != other.tournament.winnings.amounts.sum()) return false
        if (tournament.status != other.tournament.status) return false
        if (tournament.endTime != other.tournament.endTime) return false
        if (tournament.releaseStatus != other.tournament.releaseStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tournament.iconUrl.hashCode()
        result = 31 * result + tournament.isSubscribed.hashCode()
        result = 31 * result + tournament.winnings.amounts.sum().hashCode()
        result = 31 * result + tournament.status.hashCode()
        result = 31 * result + tournament.endTime.hashCode()
        result = 31 * result + tournament.releaseStatus.hashCode()
        return result
    }
}
