/*
 * Holds observable state for a game-loading screen: progress, a state enum, title, subtitle, icon
 * URL and a cancel flag. showProgressState returns to IN_PROGRESS with the loading title.
 * showErrorState maps a failure to one of three error states, and each of those sets its own title
 * and subtitle. onGameAvailable fills in the icon, and onClickCancelButton raises the cancel flag
 * for whatever observes it.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt

import games.kapow.app.R
import games.kapow.db_stores.entities.IGames
import games.kapow.utils.exceptions.StorageInaccessibleException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException

class GameLoadProgressViewModel(private val context: Context) {

    val progress = ObservableInt(0)
    val state = ObservableField(State.IN_PROGRESS)
    val title = ObservableField(context.getString(R.string.game_loading_title))
    val subTitle = ObservableField<String>()
    val iconUrl = ObservableField("")
    val isCancelled = ObservableBoolean(false)

    /**
     * subTitle is not cleared here, so an earlier error subtitle stays set after returning to
     * progress.
     */
    fun showProgressState() {
        state.set(State.IN_PROGRESS)
        title.set(context.resources.getString(R.string.game_loading_title))
    }

    fun showErrorState(throwable: Throwable) {
        // If the throwable's direct cause is an ExecutionException, that exception's own cause is
        // classified instead. Otherwise the throwable itself is classified, not its cause. For
        // example, a wrapper around an ExecutionException that wraps an UnknownHostException
        // yields ERROR_CONNECTION.
        var cause: Throwable? = throwable

        if (throwable.cause is ExecutionException) {
            cause = throwable.cause?.cause
        }

        // A null cause, from an ExecutionException with no cause, matches no branch and falls
        // through to the unknown error state.
        when (cause) {
            is ConnectException,
            is UnknownHostException,
            is SocketTimeoutException,
            is TimeoutException -> showConnectionErrorState()
            is StorageInaccessibleException -> showStorageInaccessibleState()
            else -> showUnknownErrorState()
        }
    }

    fun onGameAvailable(game: IGames) {
        iconUrl.set(game.iconUrl)
    }

    fun onClickCancelButton() {
        isCancelled.set(true)
    }

    private fun showConnectionErrorState() {
        state.set(State.ERROR_CONNECTION)
        title.set(context.resources.getString(R.string.game_loading_error_connection_title))
        subTitle.set(context.resources.getString(R.string.game_loading_error_connection_sub_title))
    }

    private fun showStorageInaccessibleState() {
        state.set(State.ERROR_STORAGE)
        title.set(context.resources.getString(R.string.game_loading_error_storage_title))
        subTitle.set(context.resources.getString(R.string.game_loading_error_storage_sub_title))
    }

    private fun showUnknownErrorState() {
        state.set(State.ERROR_UNKNOWN)
        title.set(context.resources.getString(R.string.game_loading_error_unknown_title))
        subTitle.set(context.resources.getString(R.string.game_loading_error_unknown_sub_title))
    }

    enum class State {
        IN_PROGRESS,
        ERROR_CONNECTION,
        ERROR_STORAGE,
        ERROR_UNKNOWN
    }
}
