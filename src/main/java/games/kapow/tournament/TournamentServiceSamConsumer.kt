/*
 * Adapts a Kotlin lambda to RxJava's Consumer by forwarding accept to it.
 */
package games.kapow.tournament

import io.reactivex.functions.Consumer

private class TournamentServiceSamConsumer constructor(private val function: (t: Any?) -> Unit) : Consumer<Any> {
  override fun accept(p0: Any?) = function(p0)
}
