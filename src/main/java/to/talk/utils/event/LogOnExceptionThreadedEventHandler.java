/*
 * An EventHandler that hands each event to the given executor service, so run returns at once and
 * the subclass's handleOnExecutor does the work on a pool thread. handleOnExecutor may throw
 * checked exceptions, which LogOnExceptionRunnable's onRun signature allows. Nothing it throws
 * reaches the thread that called run.
 */
package to.talk.utils.event;

import games.kapow.utils.event.EventHandler;

import java.util.concurrent.ExecutorService;

import to.talk.exception.LogOnExceptionRunnable;

public abstract class LogOnExceptionThreadedEventHandler<T> implements EventHandler<T> {
    private ExecutorService _executorService;

    public LogOnExceptionThreadedEventHandler(ExecutorService executorService){
        this._executorService = executorService;
    }

    @Override
    public void run(final T result) {
        // run the task in thread pool.
        this._executorService.submit(new LogOnExceptionRunnable(){
            @Override
            public void onRun() throws Exception {
                handleOnExecutor(result);
            }
        });
    }

    protected abstract void handleOnExecutor(T result) throws Exception;
}
