/*
 * Like the crash variant but only logs. Any Throwable from onRun, including checked exceptions it
 * may declare, is logged at error level and the thread carries on.
 */
package to.talk.exception;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public abstract class LogOnExceptionRunnable implements Runnable {
    private Logger _logger = LoggerFactory.getTrimmer(LogOnExceptionRunnable.class, "exception");

    public static LogOnExceptionRunnable getRunnable(final Runnable runnable) {
        return new LogOnExceptionRunnable() {
            @Override
            public void onRun() {
                runnable.run();
            }
        };
    }

    @Override
    public final void run() {
        try {
            onRun();
        } catch (Throwable throwable) {
            // Nothing is rethrown, so a pool thread running this keeps working and the failure
            // shows up only in the log.
            _logger.error(throwable);
        }
    }

    public abstract void onRun() throws Exception;
}
