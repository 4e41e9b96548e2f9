/*
 * Runs work once the stream is authenticated and keeps the stream connecting as the app and
 * network change. One-time tasks are queued while the stream is unavailable and drained on the
 * next ready-to-send signal. Repeated tasks run on every such signal until they are removed.
 * Foreground and network-connect events call authenticate, a network loss disconnects the
 * transport, and an auth failure runs the supplied runnable. The queues are drained only by the
 * readiness listener that init registers, so init must be called for queued tasks ever to run.
 */
package games.kapow.stream

import games.kapow.door.TransportService
import games.kapow.utils.AppForegroundMonitor
import games.kapow.utils.event.EventHandler
import games.kapow.utils.exceptions.NoInternetException
import games.kapow.utils.network.NetworkUtils
import games.kapow.utils.network.objects.NetworkListener
import games.kapow.utils.network.objects.NetworkState

import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class StreamConnectionUtils(private val appForegroundMonitor: AppForegroundMonitor,
                            private val streamService: StreamService,
                            private val transportService: TransportService,
                            private val networkUtils: NetworkUtils,
                            private val onAuthenticationErrorRunnable: Runnable) {

    companion object {
        private val logger = LoggerFactory.getTrimmer(StreamConnectionUtils::class.java.simpleName)
    }

    /**
     * Tasks leave this queue either when the drain polls them or when the timeout removes them,
     * but never both ways.
     */
    private val oneTimeTasks = ConcurrentLinkedQueue<Runnable>()
    /**
     * Tasks stay here until removeRepeatedTask.
     */
    private val repeatedTasks = ConcurrentLinkedQueue<Runnable>()

    fun executeWhenStreamIsAvailable(task: Runnable) {
        // When the stream is already authenticated, the task runs right away on the caller's
        // thread.
        if (streamService.isAuthenticated()) {
            logger.debug("Stream available executing stream connect task now")
            task.run()
        } else {
            logger.debug("Stream not available, queuing task")
            oneTimeTasks.add(task)
        }
    }

    /**
     * Same as executeWhenStreamIsAvailable() but gives additional timeout handling
     * After timeOut if the task has not started, its removed from stream connect queue
     * If a timeOutTask is provided, its also executed.
     *
     * Will not terminate task if Socket has already connected;
     */
    fun executeWhenStreamIsAvailableWithTimeout(task: Runnable, timeoutTask: Runnable?, timeoutInMillis: Long) {
        executeWhenStreamIsAvailable(task)
        // Each call creates its own executor, which shuts itself down after its single check.
        val executor = ExecutorUtils.getNewSingleThreadedExecutor()
        executor.schedule(Callable {
            try {
                // remove is true only if the task is still queued. With a 5000 ms timeout and a
                // ready signal at 3000 ms, the task is polled and run first, so remove returns
                // false and timeoutTask is skipped. A task that ran immediately is never queued
                // and is never timed out.
                if (oneTimeTasks.remove(task)) {
                    logger.debug("Task timed out, removing from queue")
                    timeoutTask?.run()
                }
            } finally {
                executor.shutdown()
            }
        }, timeoutInMillis, TimeUnit.MILLISECONDS)
    }

    /**
     * Runs now if authenticated, and again on every later ready-to-send signal, until the task is
     * removed with removeRepeatedTask.
     */
    fun executeEverytimeStreamIsConnected(task: Runnable) {
        // The task both runs now and is registered, so each later ready signal runs it again.
        if (streamService.isAuthenticated()) {
            task.run()
        }
        repeatedTasks.add(task)
    }

    fun removeRepeatedTask(task: Runnable) {
        repeatedTasks.remove(task)
    }

    private fun addForegroundChangeListener() {
        appForegroundMonitor.addForegroundEventHandler(object : EventHandler<AppForegroundMonitor.ForegroundState> {
            override fun run(foregroundState: AppForegroundMonitor.ForegroundState?) {
                // Any state other than SWITCHED_TO_BG, null included, counts as foreground.
                val isForeground = foregroundState != AppForegroundMonitor.ForegroundState.SWITCHED_TO_BG
                if (isForeground) {
                    streamService.authenticate()
                }
            }
        })
    }

    private fun addNetworkChangeListener() {
        networkUtils.addNetworkListener(object : NetworkListener {
            override fun networkStateChanged(newState: NetworkState?) {
                if (newState == NetworkState.Connected) {
                    // Reconnecting happens only in the foreground, but a disconnect is acted on in
                    // either state.
                    if (appForegroundMonitor.isInForeground()) {
                        onNetworkConnect()
                    }
                } else if (newState == NetworkState.Disconnected) {
                    onNetworkDisconnect()
                }
            }
        })
    }

    private fun onNetworkDisconnect() {
        logger.debug("Network state changed from connected to disconnected, disconnecting stream and queuing requests")
        transportService.disconnect(NoInternetException())
    }

    private fun onNetworkConnect() {
        logger.debug("Network state changed from disconnected to connected, connecting stream")
        streamService.authenticate()
    }

    private fun addStreamDataReadinessListener() {
        streamService.addDataReadinessListener(object : StreamService.StreamServiceDataReadinessListener {
            override fun onReadyToSendData() {
                executeOneTimeTasks()
                executeRepeatedTasks()
            }

            override fun onCannotSendData(throwable: Throwable) {
                // Failures other than AuthFailureException are not handled here.
                if (throwable is StreamService.AuthFailureException) {
                    onAuthenticationErrorRunnable.run()
                }
            }
        }, ExecutorUtils.getBackgroundPoolExecutor())
    }

    private fun executeOneTimeTasks() {
        logger.debug("Executing one time task queue")
        while (true) {
            // Polling until empty also runs tasks that are added while the drain is in progress.
            val task = oneTimeTasks.poll() ?: break
            task.run()
        }
    }

    private fun executeRepeatedTasks() {
        // Iteration over ConcurrentLinkedQueue is weakly consistent, so tasks added or removed
        // during this loop may or may not run in this pass.
        for (task in repeatedTasks) {
            task.run()
        }
    }

    /**
     * Each call registers a further set of the three listeners.
     */
    fun init() {
        logger.debug("Stream connection util inited")
        addForegroundChangeListener()
        addNetworkChangeListener()
        addStreamDataReadinessListener()
    }
}
