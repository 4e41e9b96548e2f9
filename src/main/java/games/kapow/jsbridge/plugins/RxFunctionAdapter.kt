/*
 * Wraps a Kotlin lambda as an RxJava Function, so apply simply invokes it.
 */
package games.kapow.jsbridge.plugins

import io.reactivex.functions.Function

internal class RxFunctionAdapter<T,R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R {
        return function.invoke(t)
    }
}
