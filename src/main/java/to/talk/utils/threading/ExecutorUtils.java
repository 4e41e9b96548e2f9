/*
 * Static home for the process-wide executors: a single app thread, a single DB thread, a
 * background pool, and a Handler-backed looper thread that starts when the class loads. Helpers
 * submit or schedule work onto these and log each executor's queue statistics on the way, while
 * factory methods build new executors that the caller then owns. Work sent to the app or DB thread
 * runs one task at a time, so tasks there never overlap.
 */
package to.talk.utils.threading;

import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.exception.CrashOnExceptionThreadPoolExecutor;

public class ExecutorUtils {

    private static final int CACHED_THREAD_POOL_MAX_THREADS = 50;

    private static final LoopingScheduler _looper = new LoopingScheduler("looper");

    private static final ScheduledThreadPoolExecutor _appThread = new CrashOnExceptionThreadPoolExecutor(1, ThreadFactoryMaker.get("app"));
    private static final ScheduledThreadPoolExecutor _dbThread = new CrashOnExceptionThreadPoolExecutor(1, ThreadFactoryMaker.get("DBThread"));
    private static final ScheduledThreadPoolExecutor _backgroundPool = new CrashOnExceptionThreadPoolExecutor(3, ThreadFactoryMaker.get("bgPool"));

    public static Future<?> onAppThread(Runnable runnable) {
        logQSize(_appThread, "app");
        return _appThread.submit(runnable);
    }

    public static ScheduledFuture<?> onAppThreadAt(Runnable runnable, long delay, TimeUnit timeUnit) {
        logQSize(_appThread, "app");
        return _appThread.schedule(runnable, delay, timeUnit);
    }

    public static ScheduledFuture<?> onBackgroundPool(Runnable runnable) {
        logQSize(_backgroundPool, "bgPool");
        // Both this method and onBackgroundPoolAt call logQSize, so each call here writes two stat
        // lines. onDBThread(Runnable) does the same.
        return onBackgroundPoolAt(runnable, 0, TimeUnit.SECONDS);
    }

    public static ScheduledFuture<?> onBackgroundPoolAt(Runnable runnable, long time, TimeUnit timeUnit) {
        logQSize(_backgroundPool, "bgPool");
        return _backgroundPool.schedule(runnable, time, timeUnit);
    }

    public static ScheduledFuture<?> onDBThread(Runnable runnable) {
        logQSize(_dbThread, "dbThread");
        return onDBThreadAt(runnable, 0, TimeUnit.SECONDS);
    }

    public static <T> ListenableFuture<T> onDBThread(Callable<T> callable) {
        logQSize(_dbThread, "dbThread");
        // The listening decorator is a new wrapper on each call, but the callable still runs on
        // the single DB thread, and its result comes back as a ListenableFuture.
        ListeningExecutorService listeningExecutorService = MoreExecutors.listeningDecorator(_dbThread);
        return listeningExecutorService.submit(callable);
    }

    public static ScheduledFuture<?> onDBThreadAt(Runnable runnable, long time, TimeUnit timeUnit) {
        logQSize(_dbThread, "dbThread");
        return _dbThread.schedule(runnable, time, timeUnit);
    }

    public static ScheduledFuture<?> onBackgroundPoolPeriodically(final Runnable runnable, long initialDelay, long period, final TimeUnit timeUnit) {
        Runnable wrapperRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick only queues a fresh run, so a slow runnable never delays the next
                // tick, and runs can overlap across the pool threads. With a 1 s period and a 2.5
                // s runnable, up to three copies run at once.
                _backgroundPool.schedule(runnable, 0, timeUnit); // queue it to the background pool
            }
        };
        logQSize(_backgroundPool, "bgPool");
        // Cancelling the returned future stops further ticks but not runs that are already queued.
        return _backgroundPool.scheduleAtFixedRate(wrapperRunnable, initialDelay, period, timeUnit);
    }

    public static ExecutorService getNewCachedThreadPool(){
        // Core threads equal the maximum so the unbounded queue does not limit the pool to one thread; idle threads time out
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CACHED_THREAD_POOL_MAX_THREADS, CACHED_THREAD_POOL_MAX_THREADS, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Without this, core threads never time out, so every thread started would stay alive.
        // Tasks beyond 50 at once wait in the unbounded queue.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ScheduledFuture<?> onLooperThread(final Runnable runnable) {
        // A zero delay still posts to the end of the looper's message queue rather than running
        // inline.
        return _looper.schedule(CrashOnExceptionRunnable.getRunnable(runnable), 0, TimeUnit.MILLISECONDS );
    }

    public static ScheduledExecutorService getSingleThreadedAppExecutor() {
        // This is the shared executor behind onAppThread, so shutting it down stops app-thread
        // work for the whole process.
        return _appThread;
    }

    public static ScheduledExecutorService getNewSingleThreadedExecutor(String threadNamePrefix) {
        // Each call creates a new single-thread executor that nothing here shuts down.
        return Executors.newSingleThreadScheduledExecutor(ThreadFactoryMaker.get(threadNamePrefix));
    }

    public static ScheduledExecutorService getNewSingleThreadedExecutor() {
        return Executors.newSingleThreadScheduledExecutor(ThreadFactoryMaker.get(""));
    }

    public static ScheduledExecutorService getDBThreadExecutor() { return _dbThread; }
    public static ScheduledExecutorService getBackgroundPoolExecutor() { return _backgroundPool; }

    private static void logQSize(ScheduledThreadPoolExecutor e, String name) {
        // Task and completed counts are approximate per the JDK. The column labelled maxthreads is
        // really the largest pool size ever reached.
        String msg = String.format("(size, active, total, completed, maxthreads) - %s, %s, %s, %s, %s",
            e.getQueue().size(), e.getActiveCount(), e.getTaskCount(), e.getCompletedTaskCount(), e.getLargestPoolSize());
        Log.v("ExecutorQStats", name + ": " + msg);
    }

    /**
     * Runs the task on the given executor service.
     *
     * @param mExecutor - executor service to run the task on
     * @param r - task that crashes the app if it throws
     */
    public static void submitToExecutorService(ExecutorService mExecutor, final CrashOnExceptionRunnable r) {
        // execute, unlike submit, does not wrap the runnable in a Future, so an exception it
        // throws is not captured in a Future and surfaces on the executing thread.
        mExecutor.execute(r);
    }
}
