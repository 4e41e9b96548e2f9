/*
 * Adapts requery's query-backed adapter so that it takes its query as a lambda, which performQuery
 * reruns on each load. enableAutoUpdation subscribes to the result's change stream on the given
 * executor and reloads the list asynchronously on every emission. addChangeListener keeps the
 * observers it registers. close also runs on ON_DESTROY when the adapter observes a lifecycle; it
 * disposes that subscription and unregisters those observers before closing the underlying result.
 */
package games.kapow.app.ui.adapters.recycler_view

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v7.widget.RecyclerView

import games.kapow.utils.extensions.registerChangeListener

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.requery.android.QueryRecyclerAdapter
import io.requery.meta.Type
import io.requery.query.Result
import io.requery.reactivex.ReactiveResult

import java.util.concurrent.ExecutorService

import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

abstract class BaseQueryRecyclerAdapter<E, VH : RecyclerView.ViewHolder> : QueryRecyclerAdapter<E, VH>, LifecycleObserver {

    companion object {
        private val logger = LoggerFactory.getTrimmer(BaseQueryRecyclerAdapter::class.java.simpleName)
    }

    private val query: () -> ReactiveResult<E>
    private var autoUpdateDisposable: Disposable? = null
    private val onChangeObservers = mutableListOf<RecyclerView.AdapterDataObserver>()

    override fun performQuery(): Result<E> {
        return query()
    }

    constructor(type: Type<E>, query: () -> ReactiveResult<E>) : super(type) {
        this.query = query
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun close() {
        // Disposing first stops further reloads from being queued after close.
        autoUpdateDisposable?.dispose()
        for (onChange in onChangeObservers) {
            unregisterAdapterDataObserver(onChange)
        }
        onChangeObservers.clear()
        super.close()
    }

    fun enableAutoUpdation(executor: ExecutorService) {
        autoUpdateDisposable = query.invoke().observableResult()
                .subscribeOn(Schedulers.from(executor))
                .subscribe(
                        { queryAsync() },
                        { throwable -> logger.error("Unable to update list: $throwable for ${query.invoke().unwrapQuery()}") })
    }

    fun addChangeListener(onChange: () -> Unit) {
        // The observer is kept so that close can unregister it; without this list it would outlive
        // the adapter.
        onChangeObservers += registerChangeListener(onChange)
    }


}
