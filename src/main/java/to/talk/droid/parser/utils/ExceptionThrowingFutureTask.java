package to.talk.droid.parser.utils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * A task for an executor that does not swallow what its runnable throws: the throwable goes to
 * the running thread's uncaught exception handler, as if nothing had wrapped the runnable.
 */
public class ExceptionThrowingFutureTask extends FutureTask<Void> {

    public ExceptionThrowingFutureTask(Runnable runnable) {
        super(runnable, null);
    }

    @Override
    protected void done() {
        if (isCancelled()) {
            return;
        }
        try {
            get();
        } catch (ExecutionException e) {
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
