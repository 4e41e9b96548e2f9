/*
 * Adapts a Guava FutureCallback so that any Throwable thrown by a success or failure handler is
 * logged and passed to UncaughtExceptionHandler.terminateApp. Subclasses implement success and
 * failure, and the final onSuccess and onFailure wrap them. getCallback wraps an existing
 * FutureCallback so that its handlers run under the same guard.
 */
package to.talk.exception;

import com.google.common.util.concurrent.FutureCallback;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public abstract class CrashOnExceptionCallback<V> implements FutureCallback<V> {
    private static Logger _logger = LoggerFactory.getTrimmer(CrashOnExceptionCallback.class, "exception");

    /**
     * The anonymous wrapper forwards each result or Throwable unchanged; only exceptions raised by
     * the wrapped callback itself are caught.
     */
    public static <U> CrashOnExceptionCallback<? super U> getCallback(final FutureCallback<? super U> callback) {
        return new CrashOnExceptionCallback<U>() {
            @Override
            public void success(final U result) {
                callback.onSuccess(result);
            }

            @Override
            public void failure(Throwable t) {
                callback.onFailure(t);
            }
        };
    }

    @Override
    public final void onSuccess(V result) {
        try {
            success(result);
        } catch (Throwable throwable) {
            _logger.warn("Received exception while executing success callback");
            UncaughtExceptionHandler.getInstance().terminateApp(throwable);
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        try {
            // A Throwable delivered as t is the future's own failure and is passed on normally;
            // only one thrown by failure itself leads to termination.
            failure(t);
        } catch (Throwable throwable) {
            _logger.warn("Received exception while executing failure callback");
            UncaughtExceptionHandler.getInstance().terminateApp(throwable);
        }
    }

    public abstract void failure(Throwable t);
    public abstract void success(V result);
}
