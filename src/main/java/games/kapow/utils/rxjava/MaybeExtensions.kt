package games.kapow.utils.rxjava

import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Subscribes to maybe and handles possible exceptions
 * @param onError exception handler of the subscription
 */
fun <T> Maybe<T>.errorSubscribe(onError: (Throwable) -> Unit): Disposable {
  // Success values and empty completion are both ignored; only errors reach onError.
  return this.subscribe(Consumer {}, Consumer { onError(it) })
}

/**
 * Subscribes to maybe and ignores any possible data emissions
 */
fun <T> Maybe<T>.emptySubscribe(): Disposable {
  // Errors are swallowed here rather than reaching RxJavaPlugins.
  return this.subscribe(Consumer {}, Consumer {})
}
