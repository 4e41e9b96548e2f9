/*
 * Subscribes the client's released-game request on RxJava's io scheduler, so the network call
 * stays off the caller's thread.
 */
package games.kapow.heracles

import games.kapow.heracles.models.Game

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class HeraclesProteusService(private val heraclesProteusClient: HeraclesProteusClient) {

    fun getReleasedGame(gameId: String): Single<Game> =
            heraclesProteusClient.getReleasedGame(gameId).subscribeOn(Schedulers.io())
}
