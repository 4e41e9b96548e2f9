/*
 * Debounces a task: each run call pushes the due time to now plus the delay, and only one pending
 * check exists at a time. When a check fires early it reschedules itself for the time still
 * remaining, and once the due time has passed it hands the task to the background pool. For
 * example, with a 100 ms delay and calls at 0 and 60 ms, the check at 100 ms sees a due time of
 * 160, waits 60 ms more, and runs the task once.
 */
package to.talk.utils.threading;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DebounceTask {
    private final ScheduledExecutorService _scheduledExecutorService;
    private final Runnable _task;
    private final long _delay;
    private final Object _lock;
    private long _dueTime;
    private boolean _taskCanceled;
    private boolean _alreadyScheduled;

    public DebounceTask(final Runnable task, long delayInMillis) {
        _scheduledExecutorService = ExecutorUtils.getBackgroundPoolExecutor();
        _lock = new Object();
        _taskCanceled = false;
        _task = task;
        _delay = delayInMillis;
    }

    public void run(){
        synchronized (_lock) {
            _dueTime = System.currentTimeMillis() + _delay;
            if(!_alreadyScheduled){
                scheduleTask();
            }
        }
    }

    public void cancel(){
        synchronized (_lock) {
            // This has an effect only while a check is pending. The flag is never cleared and
            // scheduleTask then returns without resetting _alreadyScheduled, so this instance
            // never schedules or runs the task again.
            if (_alreadyScheduled) {
                _taskCanceled = true;
            }
        }
    }

    private void scheduleTask() {
        synchronized (_lock) {
            if(!_taskCanceled) {
                // Reading the clock under the lock means a run() that extends _dueTime is always
                // seen here.
                long remainingTime = _dueTime - System.currentTimeMillis();
                if (remainingTime > 0) {
                    _alreadyScheduled = true;

                    _scheduledExecutorService.schedule(new Runnable() {
                        @Override
                        public void run() {
                            scheduleTask();
                        }
                    }, remainingTime, TimeUnit.MILLISECONDS); // Re-check once the current due time is reached

                } else {
                     // Clearing the flag lets the next run() begin a fresh debounce cycle.
                     _alreadyScheduled = false;
                    _scheduledExecutorService.execute(_task); // Invoke task
                }
            }
        }
    }
}
