/*
 * Base card for a friend row; subclasses supply the click action. Presence text is computed from
 * lastSeenTimestamp on construction and again on every one-minute interval tick. The interval
 * consumer holds only a weak reference, so the timer does not keep the view model alive. finalize
 * disposes the subscription. equals and hashCode include the profile fields and the current
 * presence, so a row whose presence text changed no longer compares equal.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.databinding.ObservableField
import games.kapow.app.R
import games.kapow.app.ui.view_models.contracts.CardViewModel
import games.kapow.db_stores.entities.IFriends
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

abstract class FriendItemViewModel(
        private val context: Context,
        val friend: IFriends,
        val themeViewModel: ThemeViewModel? = null
) : CardViewModel() {

    override val id: String = friend.profile.jid
    val presenceState = ObservableField<PresenceState>()
    private val autoUpdateDisposable: Disposable

    init {
        updatePresence()
        // Observable.interval emits on RxJava's computation scheduler by default, so presenceState
        // is updated off the main thread.
        autoUpdateDisposable = Observable.interval(1, TimeUnit.MINUTES).subscribe(UpdateHandler(this))
    }

    abstract fun onClickFriendItem()

    override fun equals(other: Any?): Boolean {
        return when {
                this === other -> true
                other !is FriendItemViewModel -> false
                friend.profile.jid != other.friend.profile.jid -> false
                friend.profile.firstName != other.friend.profile.firstName -> false
                friend.profile.lastName != other.friend.profile.lastName -> false
                friend.profile.imageUri != other.friend.profile.imageUri -> false
                presenceState.get() != other.presenceState.get() -> false
                else -> true
            }
    }

    /**
     * A null lastName adds nothing to the hash. A null presence contributes 0 through Kotlin's
     * nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = friend.profile.jid.hashCode()
        result = 31 * result + friend.profile.firstName.hashCode()
        friend.profile.lastName?.let { result = 31 * result + it.hashCode() }
        result = 31 * result + friend.profile.imageUri.hashCode()
        result = 31 * result + presenceState.get().hashCode()
        return result
    }

    /**
     * Disposing here stops the interval once the collector reclaims the view model.
     */
    protected fun finalize() = autoUpdateDisposable.dispose()

    private fun updatePresence() {
        // The age is in whole seconds. For example, 150 s shows "2 minutes", 5000 s shows one hour
        // and 10000 s shows 2 hours. 86400 still counts as hours. Anything larger, or negative
        // when the timestamp lies in the future, falls to the else branch.
        val lastSeenTimeDifferenceInSecs = (System.currentTimeMillis() - friend.lastSeenTimestamp) / 1000
        presenceState.set(when (lastSeenTimeDifferenceInSecs) {
            in 0..119 -> PresenceState.Online(context)
            in 120..3599 -> PresenceState.NotOnline(context.getString(R.string.online_x_minutes, (lastSeenTimeDifferenceInSecs / 60)))
            in 3600..7199 -> PresenceState.NotOnline(context.getString(R.string.online_one_hour))
            in 7200..86400 -> PresenceState.NotOnline(context.getString(R.string.online_x_hours, (lastSeenTimeDifferenceInSecs / 3600)))
            else -> PresenceState.NotOnline(context.getString(R.string.online_more_than_one_day))
        })
    }

    /**
     * @param lastSeenText Text showing the last seen status of the player.
     * Whether the player is online or how long the player
     * was offline.
     * This can be understood through the subtypes of this class.
     * */
    abstract class PresenceState private constructor(val lastSeenText: String) {

        /**
         * Only the text is compared, so an Online and a NotOnline holding the same string are
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is PresenceState -> false
                else -> lastSeenText == other.lastSeenText
            }
        }

        override fun hashCode(): Int {
            return lastSeenText.hashCode()
        }

        class Online(context: Context) : PresenceState(context.getString(R.string.online))

        class NotOnline(lastSeenText: String) : PresenceState(lastSeenText)
    }

    private class UpdateHandler(friendItemViewModel: FriendItemViewModel) : Consumer<Long> {

        private val weakViewModelReference = WeakReference<FriendItemViewModel>(friendItemViewModel)

        override fun accept(value: Long) {
            // Once the view model has been collected the tick does nothing.
            weakViewModelReference.get()?.updatePresence()
        }
    }
}
