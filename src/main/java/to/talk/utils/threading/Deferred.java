/*
 * Copies the outcome of one future into a SettableFuture: the value on success, the throwable on
 * failure. The three-argument overload runs this copying callback on the given executor. If the
 * dependent future has already been set or cancelled, SettableFuture ignores the later set or
 * setException, so that outcome is dropped.
 */
package to.talk.utils.threading;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutorService;

public class Deferred {
    public static <V> void chain(final SettableFuture<V> dependent,final ListenableFuture<V> independent){
        Futures.addCallback(independent, new FutureCallback<V>() {
            @Override
            public void onSuccess(V result) {
                dependent.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                dependent.setException(t);
            }
        });

    }

    public static <V> void chain(final SettableFuture<V> dependent,final ListenableFuture<V> independent, ExecutorService runOn)
    {
        Futures.addCallback(independent, new FutureCallback<V>() {
            @Override
            public void onSuccess(V result) {
                dependent.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                dependent.setException(t);
            }
        }, runOn);

    }

}
