/*
 * Backs one leaderboard row. It turns a Standing into rank and score text, a trophy drawable for
 * the top three ranks, and observable flags for the logged-in user, friendship and a pending
 * challenge. Friend status is pushed in from the roster service's friend list through a weakly
 * held consumer, so that subscription holds no strong reference to the view model. The options
 * popup opened by onOptionsClick is kept in popupWindow, so the challenge callback can close it.
 * Equality and hashing depend only on the standing.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ObservableBoolean
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.support.v7.content.res.AppCompatResources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.R
import games.kapow.app.databinding.StandingOptionsPopupBinding
import games.kapow.app.ui.handlers.GameInitHandler
import games.kapow.app.ui.handlers.InviteHandler
import games.kapow.app.ui.handlers.ScoreSharingHandlerFactory
import games.kapow.app.ui.handlers.TournamentInviteHandlerFactory
import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.models.Board
import games.kapow.electra.models.RoomManager
import games.kapow.kratos.KratosEvents
import games.kapow.kratos.models.Filter
import games.kapow.kratos.models.responses.Standing
import games.kapow.medusa.EventConstants
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.roster.RosterService
import games.kapow.utils.ui.UIUtils

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Locale

@AutoFactory
class StandingViewModel(@Provided private val context: Context,
                        @Provided roomManager: RoomManager,
                        @Provided private val jid: Jid,
                        @Provided private val rosterService: RosterService,
                        @Provided private val gameInitHandler: GameInitHandler,
                        @Provided private val kratosEvents: KratosEvents,
                        @Provided private val scoreSharingHandlerFactory: ScoreSharingHandlerFactory,
                        @Provided private val tournamentInviteHandlerFactory: TournamentInviteHandlerFactory,
                        @Provided val themeViewModel: ThemeViewModel,
                        private val filter: Filter,
                        val board: Board,
                        val standing: Standing) : ItemViewModel() {

    /**
     * When userJid is null, this falls back to the class's simple name, so every row without a
     * user jid shares the same id.
     */
    override val id: String = standing.userJid ?: StandingViewModel::class.java.simpleName
    val game: IGames = roomManager.game
    /**
     * The country is shown only for the unfiltered board.
     */
    val showCountry = filter == Filter.NONE
    /**
     * Set once at construction by comparing the bare jid with the row's user jid, and never
     * updated after that.
     */
    val isLoggedInUser = ObservableBoolean(jid.bareJid == standing.userJid)
    val isLoading = ObservableBoolean(false)
    /**
     * Stays false until the roster's friend list emits.
     */
    val isFriend = ObservableBoolean(false)
    /**
     * Set once the options popup is shown and cleared by its dismiss listener.
     */
    private var popupWindow: PopupWindow? = null

    init {
        rosterService.friendJids.subscribe(WeakFriendsListConsumer(this))
    }

    fun getRankDrawable(): Drawable? {
        return when(standing.rank) {
            1 -> AppCompatResources.getDrawable(context, R.drawable.ic_gold_trophy)
            2 -> AppCompatResources.getDrawable(context, R.drawable.ic_silver_trophy)
            3 -> AppCompatResources.getDrawable(context, R.drawable.ic_bronze_trophy)
            else -> null
        }
    }

    /**
     * The rank is compacted with the default locale and one fixed fraction digit. For example, 42
     * gives "42", 12345 gives "12.3k", 2000 gives "2.0k" and 1234567 gives "1.2m". A null rank,
     * zero, a negative rank or a rank of a billion or more falls through to the dash.
     */
    fun getRankText(): String {
        if (standing.rank != null) {
            val rank = standing.rank!!.toDouble()
            val formatter = NumberFormat.getNumberInstance()
            formatter.minimumFractionDigits = 1
            formatter.maximumFractionDigits = 1

            if (1 <= rank && rank <= 999)
                return rank.toInt().toString()

            if (1000 <= rank && rank <= 999999)
                return formatter.format(rank / 1000) + "k"

            if (1000000 <= rank && rank <= 999999999)
                return formatter.format(rank / 1000000) + "m"
        }

        return "–"
    }

    /**
     * Unlike the rank, the score always uses US grouping, so 1234567 becomes "1,234,567". A null
     * score gives the dash.
     */
    fun getScoreText() = standing.score?.let { score ->
        NumberFormat.getNumberInstance(Locale.US).format(score)
    } ?: "–"

    fun onProfileImageTap() {

        // The !! assertions throw if the jid's guid, the board's interval or its metric is null.
        // The interval is sent lowercased through toString.
        kratosEvents
                .sendLeaderboardProfileTappedEvent(guid = Jid.getJid(standing.userJid).guid!!,
                filter = filter.value,
                timeInterval = board.interval!!.toString().toLowerCase(),
                metric = board.metric!!
        )
    }

    fun onOptionsClick(context: Context, anchorView: View, viewGroup: ViewGroup) {
        val binding: StandingOptionsPopupBinding = DataBindingUtil
                .inflate(LayoutInflater.from(context),
                        R.layout.standing_options_popup, viewGroup, false)

        val anchorViewLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorViewLocation)
        // The popup opens below the anchor only when the anchor's top edge is more than 96dp above
        // the screen bottom. Otherwise it is lifted 80dp so it stays on screen.
        binding.showBelow = anchorViewLocation[1] < (UIUtils.getScreenHeight() - UIUtils.dpToPxRounded(96.0))
        binding.standingVm = this

        val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The x offset shifts the popup 144dp to the left of the anchor.
        popup.showAsDropDown(anchorView, -UIUtils.dpToPxRounded(144.0),
                if (binding.showBelow) 0 else -UIUtils.dpToPxRounded(80.0))
        // Clearing the field on dismiss means a later challenge callback has no popup left to
        // dismiss.
        popup.setOnDismissListener { popupWindow = null }

        popupWindow = popup
    }

    /**
     * Loading is raised before the request. The Action clears it and closes any open options popup
     * once gameInitHandler invokes it. userJid!! throws for a row without a user jid.
     */
    fun onClickChallengeButton() {
        isLoading.set(true)

        gameInitHandler
                .challengeFriend(game, standing.userJid!!,
                        Action {
                            isLoading.set(false)
                            popupWindow?.dismiss()
                        },
                        EventConstants.Source.LEADERBOARD)
    }

    /**
     * Built on first access only. Tournament boards get a tournament invite handler. Every other
     * board gets a score sharing handler for this board, filter and standing.
     */
    val inviteHandler: InviteHandler by lazy {

        if (board is TournamentLeaderboardFilterViewModel.TournamentBoard)
            tournamentInviteHandlerFactory.create(board.tournament,
                    EventConstants.Source.LEADERBOARD)
        else
            scoreSharingHandlerFactory.create(board, filter, standing)

    }

    /**
     * Only the standing is compared, so rows with equal standings are equal even if their filter
     * or board differ. This matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StandingViewModel) return false

        if (standing != other.standing) return false

        return true
    }

    override fun hashCode() = standing.hashCode()

    /**
     * Once the view model has been collected, accept does nothing. Otherwise isFriend is set to
     * whether the emitted jid list contains this row's user jid.
     */
    class WeakFriendsListConsumer(standingViewModel: StandingViewModel) : Consumer<List<String>> {
        private val weakViewModelReference: WeakReference<StandingViewModel> = WeakReference(standingViewModel)

        @Throws(Exception::class)
        override fun accept(friendsJid: List<String>) {
            weakViewModelReference.get()?.let { it.isFriend.set(friendsJid.contains(it.standing.userJid)) }
        }
    }

}
