/*
 * Formats one leaderboard entry for display: rank icon, abbreviated rank, score and name. It also
 * gives the signed-in user's own row a tinted background. The injected service is read only at
 * construction, to decide whether this entry belongs to the current user. Equality covers the
 * profile's name and image, the score and the rank, so rows whose visible content is unchanged
 * compare equal.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.annotation.DrawableRes

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.R
import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.db_stores.entities.ILeaders
import games.kapow.utils.ColorUtils
import games.kapow.zeus.ZeusService

import java.text.NumberFormat
import java.util.Locale

@AutoFactory
class LeaderViewModel(@Provided zeusService: ZeusService,
                      @Provided val bountyCurrencyViewModel: BountyCurrencyViewModel,
                      val leader: ILeaders) : ItemViewModel() {
    /**
     * Falls back to the class name when there is no profile, so all profile-less leaders share one
     * id.
     */
    override val id = leader.profile?.jid ?: LeaderViewModel::class.java.simpleName
    /**
     * When the profile is null the left side is null, so this is false unless the user's bare jid
     * is also null.
     */
    val isUserProfile = leader.profile?.jid == zeusService.userJid.bareJid
    val background =
            if (isUserProfile) {
                // The tournament's primary colour at 8% alpha highlights the current user's row.
                ColorDrawable(ColorUtils.getARGBColor(ColorUtils.parseColor(leader.tournament.theme.primaryNormal), 0.08f))
            } else {
                null
            }

    @DrawableRes
    fun getRankDrawableRes(): Int {
        return when (leader.rank) {
            1 -> R.drawable.ic_online_leader_first
            2 -> R.drawable.ic_online_leader_second
            3 -> R.drawable.ic_online_leader_third
            else -> {
                // Ranks above 3 but within winnerCount get the winner icon, e.g. rank 7 with 10
                // winners. A null rank, or one past the winner count, gets the host icon.
                if (leader.rank != null && leader.rank!! <= leader.tournament.winnerCount) {
                    R.drawable.ic_online_leader_winner
                } else {
                    R.drawable.ic_online_leader_host
                }
            }
        }
    }

    fun getRankText(): String {
        // A null rank shows a dash, as do ranks below 1 or of 1,000,000,000 and above.
        val rank = leader.rank ?: return "–"

        val numberFormat = NumberFormat.getNumberInstance()
        numberFormat.minimumFractionDigits = 1
        numberFormat.maximumFractionDigits = 1

        // One fraction digit is always printed in the abbreviated ranges, e.g. 1500 gives "1.5k"
        // and 2000 gives "2.0k". The decimal separator follows the default locale.
        return when (rank) {
            in (1..999) -> rank.toString()
            in (1000..999999) -> "${numberFormat.format((rank.toDouble() / 1000.toDouble()))}k"
            in (1000000..999999999) -> "${numberFormat.format((rank.toDouble() / 1000000.toDouble()))}m"
            else -> "–"
        }
    }

    fun getScoreText(): String {
        if (leader.score == null) {
            return "–"
        }

        // Locale.US fixes grouping to commas regardless of device locale, e.g. 12345 gives
        // "12,345".
        val numberFormat = NumberFormat.getNumberInstance(Locale.US)

        return numberFormat.format(leader.score)
    }

    fun getNameText(context: Context): String {

        // A missing profile yields an empty name, and the user's own row shows the localized "you"
        // string instead of the name.
        val string = if (leader.profile != null) {
            if (isUserProfile) {
                context.getString(R.string.you)
            } else {
                "${leader.profile!!.firstName} ${leader.profile!!.lastName}"
            }
        } else ""

        return string
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LeaderViewModel

        // Name and image are compared when this leader has a profile, and a leader without one
        // matches only another without one. The jid is never compared.
        if (leader.profile != null) {
            if (leader.profile!!.firstName != other.leader.profile?.firstName) return false
            if (leader.profile!!.lastName != other.leader.profile?.lastName) return false
            if (leader.profile!!.imageUri != other.leader.profile?.imageUri) return false
        } else if (other.leader.profile != null) return false

        if (leader.score != other.leader.score) return false
        if (leader.rank != other.leader.rank) return false

        return true
    }

    override fun hashCode(): Int {
        // Null profile fields, score or rank hash to 0 through Kotlin's nullable hashCode, keeping
        // this consistent with equals.
        var result = leader.profile?.firstName.hashCode()
        result = 31 * result + leader.profile?.lastName.hashCode()
        result = 31 * result + leader.profile?.imageUri.hashCode()
        result = 31 * result + leader.score.hashCode()
        result = 31 * result + leader.rank.hashCode()
        return result
    }
}
