package games.kapow.utils.rxjava

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * Subscribes to completable and handles possible exceptions
 * @param onError exception handler of the subscription
 */
fun Completable.errorSubscribe(onError: (Throwable) -> Unit): Disposable {
  // Completion is ignored; only errors reach onError.
  return this.subscribe(Action {}, Consumer { onError(it) })
}

/**
 * Subscribe to completable and ignores any possible emissions
 */
fun Completable.emptySubscribe(): Disposable {
  // Passing an empty error consumer keeps errors from reaching the global RxJavaPlugins handler.
  return this.subscribe(Action {}, Consumer {})
}
