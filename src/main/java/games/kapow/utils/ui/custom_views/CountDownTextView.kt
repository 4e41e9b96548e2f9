package games.kapow.utils.ui.custom_views

import android.content.Context
import android.databinding.BindingAdapter
import android.os.CountDownTimer
import android.os.SystemClock
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Shows a time span as "hh:mm:ss" ("2d 01:02:03" from a day up). A running count ticks down once
 * a second until zero and then tells its listener, once.
 */
class CountDownTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface CountDownListener {
        fun onCountDownFinished()
    }

    private var countDownListener: CountDownListener? = null
    private var timer: CountDownTimer? = null
    /** elapsedRealtime at which the running count reaches zero; 0 when nothing counts. */
    private var endAt = 0L

    fun setCountDownListener(listener: CountDownListener?) {
        countDownListener = listener
    }

    /**
     * Counts down [millis] from now. A span of zero or less shows zero and has nothing to count,
     * so the listener is not told.
     */
    fun startTimer(millis: Long) {
        stopTimer()
        showTime(millis)
        if (millis > 0) {
            endAt = SystemClock.elapsedRealtime() + millis
            if (isAttachedToWindow) {
                runTimer()
            }
        }
    }

    /** Shows [millis] without counting. */
    fun showTime(millis: Long) {
        text = format(millis)
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
        endAt = 0L
    }

    private fun runTimer() {
        timer?.cancel()
        val left = endAt - SystemClock.elapsedRealtime()
        timer = object : CountDownTimer(left, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                showTime(millisUntilFinished)
            }

            override fun onFinish() {
                timer = null
                endAt = 0L
                showTime(0L)
                countDownListener?.onCountDownFinished()
            }
        }.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A count that started while detached, or was paused by a detach, goes on from the time
        // left; one whose end passed meanwhile finishes at once.
        if (endAt != 0L && timer == null) {
            runTimer()
        }
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

    companion object {
        @JvmStatic
        fun format(millis: Long): String {
            // Whole seconds, rounded up, so that a count shows 00:00:01 until it reaches zero.
            val seconds = Math.max(0L, (millis + 999) / 1000)
            val days = TimeUnit.SECONDS.toDays(seconds)
            val hours = TimeUnit.SECONDS.toHours(seconds) % 24
            val minutes = TimeUnit.SECONDS.toMinutes(seconds) % 60
            val secs = seconds % 60
            val clock = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
            return if (days > 0) "${days}d $clock" else clock
        }
    }
}

/**
 * A running item counts [time] down; any other shows it as it is.
 */
@BindingAdapter("countDownTime", "countDownRunning")
fun startTimer(view: CountDownTextView, time: Long, running: Boolean) {
    if (running) {
        view.startTimer(time)
    } else {
        view.stopTimer()
        view.showTime(time)
    }
}
