/*
 * Tracks whether any activity of the app is started by counting lifecycle start and stop
 * callbacks. It turns each change between zero and nonzero into a ForegroundState, and it
 * separates a resumed app from a new instance and a normal launch from one opened by some other
 * intent. Events are raised on a dedicated single thread to registered handlers, while
 * isInForeground can be polled from any thread.
 */
package games.kapow.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.Intent.ACTION_MAIN
import android.os.Bundle

import com.google.common.util.concurrent.ThreadFactoryBuilder

import games.kapow.utils.event.Event
import games.kapow.utils.event.EventHandler

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import to.talk.exception.CrashOnExceptionRunnable
import to.talk.logging.LoggerFactory

class AppForegroundMonitor(app: Application) {
    private var wasAppRunning = false
    private val appInForeground = Event<ForegroundState>("Device_AppInForeground")
    /**
     * getAndSet lets setForegroundState read the old value and store the new one in a single
     * atomic step.
     */
    private val inForeground = AtomicBoolean(false)
    /**
     * A single thread means listeners receive events in the order the states were computed.
     */
    private val executorServiceForListeners = Executors.newSingleThreadScheduledExecutor(
            ThreadFactoryBuilder().setNameFormat("app-fg-checker-listener-%d").build())

    enum class ForegroundState {
        SWITCHED_TO_BG,
        NEW_INSTANCE_TO_FG,
        NEW_INSTANCE_TO_FG_VIA_NOTIFICATION,
        SWITCHED_TO_FG,
        SWITCHED_TO_FG_VIA_NOTIFICATION
    }

    init {
        registerAcitivityCallback(app)
    }

    fun isInForeground(): Boolean {
        return inForeground.get()
    }

    private fun setForegroundState(activitiesInForeground: Int, intent: Intent) {
        val inForeground = activitiesInForeground > 0
        val wasInForeground = this.inForeground.getAndSet(inForeground)

        // Moving between activities (for example 1→2→1) does not change the boolean, so no event
        // fires. Only 0↔1 transitions are reported.
        if (wasInForeground != inForeground) {
            val state: ForegroundState = when {
                wasInForeground -> ForegroundState.SWITCHED_TO_BG
                // wasAppRunning becomes true only after the first onActivityStarted, so only the
                // very first foreground transition is classified as a new instance.
                wasAppRunning -> when (intent.action) {
                    // A running app treats a null action like ACTION_MAIN. For a new instance,
                    // only ACTION_MAIN counts as a normal launch, and a null action falls to the
                    // notification case.
                    null, ACTION_MAIN -> ForegroundState.SWITCHED_TO_FG
                    else -> ForegroundState.SWITCHED_TO_FG_VIA_NOTIFICATION
                }
                else -> when (intent.action) {
                    ACTION_MAIN -> ForegroundState.NEW_INSTANCE_TO_FG
                    else -> ForegroundState.NEW_INSTANCE_TO_FG_VIA_NOTIFICATION
                }
            }

            logger.info("App's foreground state changed to: " + state.name + ")")
            fireForegroundEvent(state)
        }
    }

    private fun fireForegroundEvent(foregroundState: ForegroundState) {
        executorServiceForListeners.submit(object : CrashOnExceptionRunnable() {
            override fun onRun() {
                logger.info("Raising event for foreground state changed to: " + foregroundState.name + ".")
                appInForeground.raiseEvent(foregroundState)
            }
        })
    }

    fun addForegroundEventHandler(eventHandler: EventHandler<ForegroundState>) {
        appInForeground.addEventHandler(eventHandler)
    }

    private fun registerAcitivityCallback(app: Application) {
        app.registerActivityLifecycleCallbacks(object: Application.ActivityLifecycleCallbacks {
            // The count is kept only on the main-thread lifecycle callbacks and is handed to
            // setForegroundState by value.
            private var activitiesInFg = 0

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {
                activitiesInFg++
                setForegroundState(activitiesInFg, activity.intent)
                // This is set after the call so that the first start is still seen as a new
                // instance.
                wasAppRunning = true
            }

            override fun onActivityStopped(activity: Activity) {
                activitiesInFg--
                setForegroundState(activitiesInFg, activity.intent)
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(AppForegroundMonitor::class.java, "appinfo")
    }
}
