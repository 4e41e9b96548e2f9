package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean
import android.databinding.ObservableList

import com.uber.autodispose.AutoDispose

import games.kapow.app.ui.view_models.contracts.ItemViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList

import to.talk.logging.LoggerFactory

/**
 * A list that the layouts bind through list and the subclass's itemBind. Subclasses say where the
 * items come from in loadData and call updateItems once to start it; every emission replaces the
 * items, and the bound RecyclerView gets only the differences: items are the same when their ids
 * are, and unchanged when they are equal.
 */
abstract class ListViewModel<T : ItemViewModel> : ItemViewModel() {

    open val list: ObservableList<T> = DiffObservableList(object : DiffObservableList.Callback<T> {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    })

    /**
     * True until the subclass reports its first data.
     */
    val isLoading = ObservableBoolean(true)

    abstract fun loadData(): Observable<List<T>>

    /**
     * The bound adapter takes changes on the main thread only, so the items are replaced there.
     * The subscription ends with cleanup.
     */
    protected fun updateItems() {
        loadData()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<List<T>>(this))
                .subscribe({ items -> (list as DiffObservableList<T>).update(items) },
                        { throwable -> logger.error("Loading the items of $id failed: $throwable") })
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(ListViewModel::class.java.simpleName)
    }
}
