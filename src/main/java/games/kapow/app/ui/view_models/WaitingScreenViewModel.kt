/*
 * Drives the waiting screen shown for the current match room by filling observable title,
 * description, image, progress and visibility fields for data binding. The init block first picks
 * a screen type from the room, then runs one of three setup paths: both players accepted, random
 * match, or friend challenge and rematch. It then watches the room and switches to a declined or
 * failed state once the room is reported deleted. Only the rematch path starts a countdown, whose
 * progress is measured from the room's last-modified time. Subscriptions end with the view model's
 * lifecycle through AutoDispose, and the countdown is cancelled in cleanup.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.support.v7.content.res.AppCompatResources

import com.uber.autodispose.AutoDispose

import games.kapow.app.R
import games.kapow.app.app_utils.FbUtils
import games.kapow.app.ui.adapters.RandomMatchItemData
import games.kapow.app.ui.adapters.recycler_view.RandomMatchAdapter
import games.kapow.app.ui.view_models.contracts.LifecycleAwareViewModel
import games.kapow.db_stores.entities.IRooms
import games.kapow.db_stores.models.MatchType
import games.kapow.electra.ElectraService
import games.kapow.electra.models.RoomManager
import games.kapow.electra.models.responses.Player
import games.kapow.firebase.RemoteConfigManager
import games.kapow.presence.PresenceService
import games.kapow.zeus.ZeusService

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class WaitingScreenViewModel(
        private val context: Context,
        private val roomManager: RoomManager,
        private val zeusService: ZeusService,
        private val presenceService: PresenceService,
        electraService: ElectraService
) : LifecycleAwareViewModel() {

    /**
     * Chosen once in init, where REMATCH is checked before FRIENDS, so a rematch between friends
     * counts as REMATCH.
     */
    enum class WaitingScreenType {
        CHALLENGE_FRIEND,
        RANDOM,
        REMATCH
    }

    /**
     * Only the random-match path creates this, so it stays null for the other screen types.
     */
    var adapter: RandomMatchAdapter? = null
            private set(value) {
                field = value
            }

    val profileImageUrl = ObservableField<String>()
    val opponentImageUrl = ObservableField<String?>()
    val titleText = ObservableField<String>()
    val descriptionText = ObservableField<String>()
    val hasAcceptedChallenge = ObservableBoolean(false)
    val homeButtonVisible = ObservableBoolean(false)
    val timerVisible = ObservableBoolean(false)
    val isRoomDeleted = ObservableBoolean(false)

    /**
     * Percentage of the rematch timeout already used, from 0 to 100.
     */
    val progress = ObservableInt(0)

    private var rematchTimer: CountDownTimer? = null

    val waitingScreenType = ObservableField<WaitingScreenType>()

    init {
        // The room must already be set, since every `!!` on it throws if it is null.
        waitingScreenType.set(when {
            roomManager.room!!.isRematch -> WaitingScreenType.REMATCH
            roomManager.room!!.matchType == MatchType.FRIENDS -> WaitingScreenType.CHALLENGE_FRIEND
            else -> WaitingScreenType.RANDOM
        })

        when {
            // Exactly two players, both with an ACCEPTED affiliation (compared by enum name), skip
            // straight to the accepted state. Otherwise RANDOM gets the random setup, and
            // CHALLENGE_FRIEND and REMATCH both take the challenge path.
            roomManager.room!!.players.size == 2 && roomManager.room!!.players.all{ it.affiliation == Player.Affiliation.ACCEPTED.name } -> handleAcceptance()
            waitingScreenType.get() == WaitingScreenType.RANDOM -> handleRandomMatchCreation()
            else -> handleChallengeFriendCreation()
        }

        // Only deleted-room emissions pass the filter, and each one reapplies the deleted state.
        electraService.getRoomById(roomManager.room!!.roomJid)
                .filter{ room -> room.isDeleted }
                .`as`(AutoDispose.autoDisposable<IRooms>(this))
                .subscribe{ handleRoomDeleted() }
    }

    /**
     * Hides any countdown and shows the opponent's 62x62 image; a missing opponent profile passes
     * a null image URI to the scaler.
     */
    fun handleAcceptance() {
        timerVisible.set(false)
        hasAcceptedChallenge.set(true)
        val opponentProfile = roomManager.getOpponentProfile(zeusService.userJid.bareJid)
        opponentImageUrl.set(
                FbUtils.getScaledImageUrl(62, 62, opponentProfile?.imageUri)
        )
        titleText.set(context.getString(R.string.lets_kapow))
        descriptionText.set(context.getString(R.string.opponent_accepted_challenge))
    }

    private fun handleRoomDeleted() {
        isRoomDeleted.set(true)
        homeButtonVisible.set(true)
        timerVisible.set(false)

        // Falls back to the R.string.x text when there is no opponent profile or first name.
        val opponentName = roomManager.getOpponentProfile(zeusService.userJid.bareJid)?.firstName ?: context.getString(R.string.x)

        when (waitingScreenType.get()) {
            WaitingScreenType.REMATCH -> {
                titleText.set(context.getString(R.string.rematch_unavailable))
                descriptionText.set(context.getString(R.string.has_declined_rematch, opponentName))
            }
            WaitingScreenType.RANDOM -> {
                titleText.set(context.getString(R.string.oops))
                descriptionText.set(context.getString(R.string.failed_to_connect_to_opponent))
            }
            WaitingScreenType.CHALLENGE_FRIEND -> {
                titleText.set(context.getString(R.string.challenge_declined))
                descriptionText.set(context.getString(R.string.challenge_declined_description, opponentName))
            }
        }
    }

    private fun handleChallengeFriendCreation() {
        profileImageUrl.set(FbUtils.getScaledImageUrl(62, 62, zeusService.userImageUri))

        val opponentProfile = roomManager.getOpponentProfile(zeusService.userJid.bareJid)
        opponentImageUrl.set(
                FbUtils.getScaledImageUrl(62, 62, opponentProfile?.imageUri)
        )

        val opponentName = opponentProfile?.firstName ?: context.getString(R.string.x)
        titleText.set(context.getString(R.string.x_has_challenged_you, opponentName))
        // Only REMATCH reaches the else branch here, since RANDOM is handled by its own setup, so
        // only rematches get a time limit and a visible timer.
        when (waitingScreenType.get()) {
            WaitingScreenType.CHALLENGE_FRIEND -> descriptionText.set(context.getString(R.string.accept_or_decline, opponentName))
            else -> {
                descriptionText.set(context.getString(R.string.accept_or_decline_within, opponentName))
                timerVisible.set(true)
                startCountDownTimer()
            }
        }
    }

    private fun handleRandomMatchCreation() {
        // The adapter starts with five placeholder-only items so the list has content before
        // presence data arrives. A successful load replaces the whole list, while an error is
        // swallowed and leaves the placeholders in place.
        adapter = RandomMatchAdapter(getInitAdapterList())
        getRecentlyOnlineProfiles()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<List<RandomMatchItemData>>(this))
                .subscribe({
                    adapter!!.list = it
                    adapter!!.notifyDataSetChanged()
                },{ })

        titleText.set(context.getString(R.string.ready_to_kapow))
        descriptionText.set(context.getString(R.string.waiting_for_other_players_to_join))
    }

    private fun getRecentlyOnlineProfiles(): Single<List<RandomMatchItemData>> {
        // A counter shared by every mapped profile hands placeholders out in turn, so seven
        // profiles get placeholders 1, 2, 3, 4, 5, 1, 2.
        var position = 0
        val placeHolders = getPlaceholdersList()
        return presenceService
                .getOnlineProfiles()
                .map { (profiles) -> profiles }
                .toObservable()
                .flatMapIterable{ it }
                .map{ profile ->
                    // Placeholders are handed out in turn across all profiles
                    RandomMatchItemData(profile.imageUri!!, placeHolders[position++%placeHolders.size])
                }.toList()
    }

    /**
     * Runs for the remaining time, duration minus elapsed, ticking each second. Initial progress
     * uses integer division before conversion: 15000 ms elapsed of 60000 gives 25, and each tick
     * adds 100000/60000, about 1.67.
     */
    private fun countDownTimer(currentTimeStamp: Long, expectedDurationInMs: Long): CountDownTimer {
        return object : CountDownTimer(expectedDurationInMs-currentTimeStamp, 1000) {
            var progressCount = (currentTimeStamp * 100 / expectedDurationInMs).toDouble()

            init {
                progress.set(progressCount.toInt())
            }

            override fun onFinish() {
                timerVisible.set(false)
            }
            override fun onTick(p0: Long) {
                // The remaining-time argument is ignored, and progress grows by a fixed step per
                // tick.
                progressCount += (1000.0 * 100.0) / expectedDurationInMs.toDouble()
                progress.set(progressCount.toInt())
            }
        }
    }

    private fun startCountDownTimer() {
        val expectedDurationInMs = RemoteConfigManager.rematchRequestTimeoutPeriodInMilliSeconds
        // This is elapsed milliseconds since the room was last modified, not a clock timestamp.
        val currentTimeStamp = System.currentTimeMillis() - roomManager.room!!.lastModified

        when {
            // When the timeout has already passed, the bar is shown full, the timer is hidden, and
            // no CountDownTimer is created.
            currentTimeStamp >= expectedDurationInMs -> {
                progress.set(100)
                timerVisible.set(false)
            }
            else -> {
                // A negative elapsed time, from a lastModified value ahead of the local clock, is
                // clamped to 0, so the full duration runs.
                rematchTimer = countDownTimer(
                        if (currentTimeStamp < 0) 0 else currentTimeStamp,
                        expectedDurationInMs
                ).start()
            }
        }
    }

    /**
     * Stops further ticks from touching the observables after cleanup; the field is null when no
     * countdown was started.
     */
    override fun performExtraCleanup() {
        rematchTimer?.cancel()
    }

    private fun getInitAdapterList(): List<RandomMatchItemData> {
        val p = getPlaceholdersList()
        return p.map { drawable -> RandomMatchItemData(null, drawable) }
    }

    /**
     * Builds five drawables in a fixed order, and each `!!` throws if a resource fails to load.
     */
    private fun getPlaceholdersList(): MutableList<Drawable> {
        val result = mutableListOf<Drawable>()
        result.add(AppCompatResources.getDrawable(context, R.drawable.icon_placeholder_1)!!)
        result.add(AppCompatResources.getDrawable(context, R.drawable.icon_placeholder_2)!!)
        result.add(AppCompatResources.getDrawable(context, R.drawable.icon_placeholder_3)!!)
        result.add(AppCompatResources.getDrawable(context, R.drawable.icon_placeholder_4)!!)
        result.add(AppCompatResources.getDrawable(context, R.drawable.icon_placeholder_5)!!)
        return result
    }

    companion object
}
