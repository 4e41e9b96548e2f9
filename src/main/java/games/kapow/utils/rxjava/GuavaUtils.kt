/*
 * Adapts a Guava ListenableFuture into an RxJava Single: a result becomes success, a failure
 * becomes an error, and disposing cancels the future.
 */
package games.kapow.utils.rxjava

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.Single

object GuavaUtils {

  /**
   * Wraps a ListenableFuture into a ReactiveX stream
   */
  @JvmStatic
  fun <T> toSingle(future: ListenableFuture<T>): Single<T> {
    return Single.create { emitter ->
      Futures.addCallback(future, object : FutureCallback<T> {
        override fun onSuccess(result: T?) {
          if (!emitter.isDisposed) {
            // A Single cannot emit null, so a null result becomes a NullPointerException.
            if (result != null)
              emitter.onSuccess(result)
            else
              emitter.onError(NullPointerException())
          }
        }

        override fun onFailure(t: Throwable) {
          // tryOnError drops the error if the Single is already disposed.
          emitter.tryOnError(t)
        }
      })

      emitter.setCancellable {
        future.cancel(true)
      }
    }
  }

}
