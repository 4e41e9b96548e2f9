package olympus.rtls.client;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A task for an executor whose failure would otherwise stay hidden in its future: once the
 * runnable ends by throwing, the throwable is logged.
 */
public class ExceptionLoggingFutureTask extends FutureTask<Void> {
    private static final Logger log = LoggerFactory.getLogger(ExceptionLoggingFutureTask.class);

    public ExceptionLoggingFutureTask(Runnable runnable) {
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
            log.error("Task failed", e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
