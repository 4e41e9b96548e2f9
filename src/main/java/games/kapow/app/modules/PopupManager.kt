/*
 * On each start it asks TournamentService for the latest winning and shows WinningPopupDialog for
 * that winning's tournament, tagged with the dialog's simple class name. The class is its own
 * AutoDispose scope: cleanup emits on the subject at ON_STOP, which ends the scope and disposes
 * the subscription made at start.
 */
package games.kapow.app.modules

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v4.app.FragmentManager

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider

import games.kapow.app.ui.dialogs.WinningPopupDialog
import games.kapow.tournament.TournamentService

import io.reactivex.Maybe
import io.reactivex.subjects.PublishSubject

class PopupManager(
        private val tournamentService: TournamentService,
        private val supportFragmentManager: FragmentManager
) : LifecycleObserver, ScopeProvider {

    private val lifecycleOnStopObservable = PublishSubject.create<Any>()

    /**
     * firstElement of a PublishSubject sees only emissions made after it is subscribed, so each
     * start's subscription ends at the next ON_STOP.
     */
    override fun requestScope(): Maybe<*> = lifecycleOnStopObservable.firstElement()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    internal fun showPopupOnWinningTournament() {
        // Only a winning created strictly after lastSeenWinningCreatedTimestamp passes, so an
        // equal timestamp shows nothing.
        tournamentService.getLatestWinning()
                .filter { it.createdAt > tournamentService.lastSeenWinningCreatedTimestamp }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    WinningPopupDialog
                            .getInstance(it.tournament.tournamentId)
                            .show(supportFragmentManager, WinningPopupDialog::class.java.simpleName)
                }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    internal fun cleanup() {
        lifecycleOnStopObservable.onNext(Any())
    }

}
