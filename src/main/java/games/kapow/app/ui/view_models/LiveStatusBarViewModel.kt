package games.kapow.app.ui.view_models

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableInt
import android.support.annotation.StringRes
import android.support.v4.app.ActivityCompat

import games.kapow.app.R

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import to.talk.utils.threading.ExecutorUtils

/**
 * View model for the live status bar shown at the top of the usual content display.
 */
class LiveStatusBarViewModel(private val context: Context) {
    /**
     * Pending auto-dismiss from the success state; progress and failure cancel it so an older
     * timer cannot hide the newer state.
     */
    private var future: ScheduledFuture<*>? = null
    private var state: State? = null
    /**
     * Every show call updates state, the timer and the bindings under this lock, so two calls
     * cannot interleave their changes.
     */
    private val lock = Object()

    val backgroundColor = ObservableInt(0)
    val statusStringRes = ObservableInt(0)
    /**
     * Starts dismissed, so the bar stays hidden until the first show call.
     */
    val isDismissed = ObservableBoolean(true)

    /**
     * Shows a progress state until changed by other means.
     *
     * @param messageStringRes progress message
     */
    fun showProgressState(@StringRes messageStringRes: Int) {
        synchronized(lock) {
            state = State.PROGRESS
            if (future != null) {
                // Passing true lets the cancel interrupt a dismiss task that has already started.
                future!!.cancel(true)
            }
            isDismissed.set(false)
            backgroundColor.set(ActivityCompat.getColor(context, R.color.low_latency_streaming))
            statusStringRes.set(messageStringRes)
        }
    }

    /**
     * Shows a success state and dismisses the bar after a second.
     *
     * @param messageStringRes success message
     */
    fun showSuccessState(@StringRes messageStringRes: Int) {
        synchronized(lock) {
            state = State.SUCCESS
            if (future != null) {
                future!!.cancel(true)
            }
            isDismissed.set(false)
            backgroundColor.set(ActivityCompat.getColor(context, R.color.fresh_green))
            statusStringRes.set(messageStringRes)
            // Hides the bar after 1 * 1000 = 1000 ms, run on the background pool.
            future = ExecutorUtils.onBackgroundPoolAt(Runnable { isDismissed.set(true) },
                    (1 * 1000).toLong(), TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Shows a failure state until changed by other means.
     *
     * @param messageStringRes failure message
     */
    fun showFailureState(@StringRes messageStringRes: Int) {
        synchronized(lock) {
            state = State.FAILURE
            if (future != null) {
                future!!.cancel(true)
            }
            isDismissed.set(false)
            backgroundColor.set(ActivityCompat.getColor(context, R.color.chili_red))
            statusStringRes.set(messageStringRes)
        }
    }

    private enum class State {
        PROGRESS, SUCCESS, FAILURE
    }

    companion object

}
