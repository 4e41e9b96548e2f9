/*
 * Adapts a Kotlin lambda to RxJava's Function, returning the lambda's result from apply.
 */
package games.kapow.tournament

import io.reactivex.functions.Function

private class TournamentServiceSamFunction constructor(private val function: (p0: Any?) -> Any?) : Function<Any, Any?> {
  override fun apply(p0: Any?) = function(p0)
}
