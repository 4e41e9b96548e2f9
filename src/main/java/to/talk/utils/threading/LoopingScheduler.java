/*
 * Gives an Android HandlerThread a ScheduledFuture-style API. The constructor starts a dedicated
 * thread and binds a Handler to its looper. schedule converts the delay to milliseconds, wraps the
 * task in a FutureTask that also implements ScheduledFuture, and posts that wrapper with
 * postDelayed. The Handler later runs the FutureTask, which runs the task unless the returned
 * future was cancelled first.
 */
package to.talk.utils.threading;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Delayed;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LoopingScheduler
{
    private final Handler _handler;

    public LoopingScheduler(String threadName)
    {
        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        this._handler = new Handler(handlerThread.getLooper());
    }

    public Handler getHandler()
    {
        return _handler;
    }

    public ScheduledFuture<?> schedule(final Runnable task, final long delay, final TimeUnit unit) {
        // The conversion truncates, so 1500 microseconds becomes 1 ms and anything under 1 ms
        // becomes zero.
        long delayInMillis = TimeUnit.MILLISECONDS.convert(delay, unit);
        ScheduledFutureTask<Void> scheduledFutureTask = new ScheduledFutureTask<>(task, delayInMillis);
        this._handler.postDelayed(scheduledFutureTask, delayInMillis);
        return scheduledFutureTask;
    }

    private class ScheduledFutureTask<V> extends FutureTask<V> implements ScheduledFuture<V>
    {
        // Absolute due time in milliseconds
        private final long time;

        public ScheduledFutureTask(Runnable runnable, long delayInMillis)
        {
            super(runnable, null);
            time = System.currentTimeMillis() + delayInMillis;
        }

        @Override
        public long getDelay(TimeUnit unit)
        {
            // The result turns negative once the due time has passed.
            return unit.convert(time - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(Delayed other)
        {
            int result = 0;
            // A task compared with itself gives 0. Otherwise the sign of the delay difference
            // decides, so a task due in 30 ms against one due in 50 ms gives -20 and returns -1.
            if (!other.equals(this))
            {
                long diff =  this.getDelay(TimeUnit.MILLISECONDS) - other.getDelay(TimeUnit.MILLISECONDS);
                if (diff < 0)
                {
                    result = -1;
                }
                else if (diff > 0)
                {
                    result = 1;
                }
            }
            return result;
        }
    }
}
