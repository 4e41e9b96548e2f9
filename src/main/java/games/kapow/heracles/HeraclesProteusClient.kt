/*
 * Retrofit client for the heracles service. It extends ProteusClient with an endpoint suffix read
 * from AppConfig and fetches a released game by id.
 */
package games.kapow.heracles

import games.kapow.config_module.AppConfig
import games.kapow.heracles.models.Game
import games.kapow.olympus_commons.proteus.ProteusClient
import games.kapow.utils.UAInfo

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

internal class HeraclesProteusClient(uaInfo: UAInfo) : ProteusClient(uaInfo, ENDPOINT) {
    private val heraclesProteusApi: HeraclesProteusApi = createRetrofitApi(HeraclesProteusApi::class.java)

    fun getReleasedGame(gameId: String): Single<Game> = heraclesProteusApi.getReleasedGame(gameId)

    private interface HeraclesProteusApi {
        @GET("getReleasedGame")
        fun getReleasedGame(@Query("gameId") gameId: String): Single<Game>
    }

    companion object {
        /**
         * This is read once, when the companion object is first initialised.
         */
        private val ENDPOINT = AppConfig.getS("endpoint.suffix.heracles")
    }
}
