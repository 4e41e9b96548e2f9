/*
 * Mirrors Guava's Futures.addCallback and Futures.transform, but first wraps the callback or
 * function in CrashOnExceptionCallback or CrashOnExceptionFunction. An exception thrown by user
 * code attached to a future therefore ends the app.
 */
package to.talk.exception;

import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class CrashOnExceptionFutures {
    public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback) {
        // The overloads without an executor leave it to Guava's own default to decide where the
        // callback runs.
        Futures.addCallback(future, CrashOnExceptionCallback.getCallback(callback));
    }

    public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
        Futures.addCallback(future, CrashOnExceptionCallback.getCallback(callback), executor);
    }

    public static <V, U> ListenableFuture<U> transform(ListenableFuture<V> value, Function<? super V, U> function) {
        return Futures.transform(value, CrashOnExceptionFunction.getFunction(function));
    }

    public static <V, U> ListenableFuture<U> transform(
            ListenableFuture<V> value,
            Function<? super V, U> function,
            Executor executor)
    {
        // If the wrapped function fails and termination returns, the returned future completes
        // with null rather than failing.
        return Futures.transform(value, CrashOnExceptionFunction.getFunction(function), executor);
    }
}
