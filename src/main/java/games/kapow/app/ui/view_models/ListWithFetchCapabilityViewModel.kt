/*
 * Drives a list screen's data loading: subclasses supply fetchData and onError.
 * fetchUpdatedDataIfConnected waits for the stream service to report readiness, then calls
 * fetchData once. When offline, it skips the wait and reports a TimeoutException to onError.
 * showErrorView puts an ErrorViewModel into errorState, and a successful fetch clears it.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.view.View

import com.uber.autodispose.AutoDispose

import games.kapow.app.R
import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.olympus_commons.exceptions.ServerTimeoutException
import games.kapow.stream.StreamService
import games.kapow.utils.network.NetworkUtils

import io.reactivex.Completable

import java.util.concurrent.TimeoutException

/**
 * List view model that fetches its data once the stream is ready and exposes an error state
 * for missing connectivity or unknown failures.
 */
abstract class ListWithFetchCapabilityViewModel<T : ItemViewModel>(
        private val networkUtils: NetworkUtils,
        private val streamService: StreamService
) : ListViewModel<T>() {

    /**
     * Null when no error is shown; showErrorView sets it and every successful fetch resets it to
     * null.
     */
    val errorState = ObservableField<ErrorViewModel>()

    protected fun fetchUpdatedDataIfConnected() {
        if (!networkUtils.isCurrentlyConnected()) {
            isLoading.set(false)
            onError(TimeoutException())
            return
        }
        isLoading.set(true)
        fetchDataOnStreamConnection()
    }

    protected fun showErrorView(context: Context, throwable: Throwable?) {
        if (throwable is TimeoutException || throwable is ServerTimeoutException) {
            val errorViewModel = ErrorViewModel(context)
            errorViewModel.showNoInternetError()
            errorState.set(errorViewModel)
            // This state has no retry button, so recovery depends on the next true readiness event
            // triggering another fetch.
            fetchDataOnStreamConnection()
        } else {
            val errorViewModel = ErrorViewModel(context)
            // Any other throwable offers a retry button that re-runs the connectivity check before
            // fetching.
            errorViewModel.showUnknownError { fetchUpdatedDataIfConnected() }
            errorState.set(errorViewModel)
        }
    }

    private fun fetchDataOnStreamConnection() {
        // The filter and take(1) skip false readiness values and fetch only on the first true one.
        // doOnEvent turns loading off whether the fetch completes or fails. AutoDispose ties the
        // subscription to this view model.
        streamService.dataReadinessObservable
                .filter { connected -> connected!! }
                .take(1)
                .flatMapCompletable { connected -> fetchData() }
                .doOnEvent { throwable -> isLoading.set(false) }
                .`as`(AutoDispose.autoDisposable<Any>(this))
                .subscribe({ errorState.set(null) }, { throwable -> onError(throwable) })
    }

    abstract fun fetchData(): Completable

    abstract fun onError(throwable: Throwable)

    class ErrorViewModel(private val context: Context) {
        val image = ObservableInt(0)
        val title = ObservableField("")
        val message = ObservableField("")
        val btnText = ObservableField("")
        var btnAction = View.OnClickListener { }
            private set

        fun showNoInternetError() {
            image.set(R.drawable.ic_no_internet_icon)
            title.set(context.getString(R.string.lbl_no_internet_title))
            message.set(context.getString(R.string.lbl_no_internet_retry))
            // Sets the button label to null in this state; btnAction keeps whatever was set
            // before.
            btnText.set(null)
        }

        fun showUnknownError(btnAction: () -> Unit) {
            image.set(R.drawable.ic_unknown_error_icon)
            title.set(context.getString(R.string.lbl_unknown_error))
            message.set(context.getString(R.string.lbl_unknown_error_retry))
            btnText.set(context.getString(R.string.lbl_retry))
            this.btnAction = View.OnClickListener { btnAction() }
        }
    }
}
