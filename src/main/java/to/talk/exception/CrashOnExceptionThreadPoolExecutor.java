/*
 * A ScheduledThreadPoolExecutor that ends the app when a task fails. This executor wraps submitted
 * tasks in futures that capture their exceptions, so afterExecute usually receives a null
 * Throwable. The override reads the finished future's result to recover the failure, then passes
 * it to UncaughtExceptionHandler.terminateApp. The constructors only forward to the superclass.
 */
package to.talk.exception;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class CrashOnExceptionThreadPoolExecutor extends ScheduledThreadPoolExecutor {
    private Logger _logger = LoggerFactory.getTrimmer(CrashOnExceptionThreadPoolExecutor.class, "exception");

    public CrashOnExceptionThreadPoolExecutor(int corePoolSize) {
        super(corePoolSize);
    }

    public CrashOnExceptionThreadPoolExecutor(int corePoolSize, RejectedExecutionHandler handler) {
        super(corePoolSize, handler);
    }

    public CrashOnExceptionThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory) {
        super(corePoolSize, threadFactory);
    }

    public CrashOnExceptionThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, threadFactory, handler);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);

        // Only a finished future is inspected, so get does not block; a periodic task that is
        // still scheduled is not done and is skipped.
        if (t == null && r instanceof Future<?> && ((Future<?>) r).isDone()) {
            try {
                Future<?> future = (Future<?>) r;
                future.get();
            } catch (CancellationException | InterruptedException e) {
                _logger.debug("Ignoring exception in executor:{}", e);
            } catch (ExecutionException ee) {
                _logger.debug("Received execution exception:{}", ee);
                if (ee.getCause() != null) {
                    t = ee.getCause();
                } else {
                    t = ee;
                }
            } catch (Exception e) {
                _logger.debug("Received exception:{}", e);
                t = e;
            }
            catch(Error er)
            {
                _logger.debug("Received error:{}",er);
                t=er;
            }
            catch (Throwable th)
            {
                _logger.debug("Receivd throwable:{}",th);
                t=th;
            }
        }

        // Any failure reaching this point, whether passed in or recovered from the future above,
        // terminates the app.
        if (t != null) {
            _logger.warn("Received exception while executing runnable:{}", t);
            UncaughtExceptionHandler.getInstance().terminateApp(t);
        }
    }
}
