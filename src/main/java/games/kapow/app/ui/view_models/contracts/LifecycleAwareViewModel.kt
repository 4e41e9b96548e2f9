package games.kapow.app.ui.view_models.contracts

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

import com.uber.autodispose.ScopeProvider

import io.reactivex.Maybe
import io.reactivex.subjects.PublishSubject

/**
 * A view model that an activity or fragment observes. Its subscriptions made with
 * AutoDispose.autoDisposable(this) end when cleanup runs, on the owner's ON_DESTROY or when a
 * parent view model cleans it up.
 */
abstract class LifecycleAwareViewModel : LifecycleObserver, ScopeProvider {

    /**
     * A PublishSubject keeps no past values, so cleanup ends only the scopes requested before it.
     */
    private val cleanupObservable = PublishSubject.create<Any>()

    override fun requestScope(): Maybe<*> = cleanupObservable.firstElement()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cleanup() {
        cleanupObservable.onNext(Any())
        performExtraCleanup()
    }

    /**
     * Runs after the subscriptions are disposed; subclasses clean up what they hold besides them.
     */
    open fun performExtraCleanup() {
    }
}
