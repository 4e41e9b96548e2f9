/*
 * Subscribes to a Single, ignoring success and handing errors to onError.
 */
package games.kapow.utils.rxjava

import io.reactivex.Single
import io.reactivex.disposables.Disposable

fun <T> Single<T>.errorSubscribe(onError: (Throwable) -> Unit): Disposable = subscribe({}, { onError(it)})
