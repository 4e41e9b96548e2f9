/*
 * Runs a subclass's onCall inside Callable.call and hands any Throwable to the shared
 * UncaughtExceptionHandler to end the app, instead of letting it propagate to the caller.
 */
package to.talk.exception;

import java.util.concurrent.Callable;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public abstract class CrashOnExceptionCallable<T> implements Callable<T> {
    private Logger _logger = LoggerFactory.getTrimmer(CrashOnExceptionCallable.class, "exception");

    @Override
    public T call() throws Exception {
        T result;
        try {
            result = onCall();
        } catch (Throwable t) {
            _logger.warn("Received exception while executing callable");
            UncaughtExceptionHandler.getInstance().terminateApp(t);
            // If terminateApp returns, call yields null, so a caller can see null when onCall
            // failed.
            result = null;
        }

        return result;
    }

    public abstract T onCall();
}
