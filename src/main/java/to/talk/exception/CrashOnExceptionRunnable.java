/*
 * Runs onRun under a catch-all that logs any Throwable and hands it to
 * UncaughtExceptionHandler.terminateApp; getRunnable wraps a plain Runnable the same way.
 */
package to.talk.exception;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public abstract class CrashOnExceptionRunnable implements Runnable {
    private Logger _logger = LoggerFactory.getTrimmer(CrashOnExceptionRunnable.class, "exception");

    public static CrashOnExceptionRunnable getRunnable(final Runnable runnable) {
        return new CrashOnExceptionRunnable() {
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
        } catch (Throwable t) {
            _logger.warn("Received exception while executing runnable");
            UncaughtExceptionHandler.getInstance().terminateApp(t);
        }
    }

    public abstract void onRun();
}
