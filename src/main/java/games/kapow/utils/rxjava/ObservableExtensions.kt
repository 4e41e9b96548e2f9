package games.kapow.utils.rxjava

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Subscribe to observable and ignore any possible emissions nor exceptions
 */
fun <T> Observable<T>.emptySubscribe(): Disposable {
  // The empty error consumer keeps errors from reaching the global RxJavaPlugins handler.
  return this.subscribe(Consumer {}, Consumer {})
}
