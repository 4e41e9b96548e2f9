/*
 * Wraps two Electra room endpoints in a Retrofit interface signed with the current Zeus user's
 * guid and token. Kotlin runs property initializers and init blocks in declaration order, so the
 * UA info header is already in the map when the API is built from it. Each public method passes
 * the room jid as a query parameter and returns the server's Room as an RxJava Single.
 */
package games.kapow.electra

import games.kapow.config_module.AppConfig
import games.kapow.electra.models.responses.Room
import games.kapow.utils.RetrofitUtils
import games.kapow.utils.UAInfo
import games.kapow.zeus.ZeusService
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Electra Proteus client. Calls the Electra REST endpoints with pauth credentials.
 */
class ElectraProteusClient(
    uaInfo: UAInfo,
    zeusService: ZeusService
) {

    private val headers : HashMap<String, String> = HashMap()

    init {
        headers["X-UA-Info"] = uaInfo.keyValueString
    }

    private val electraProteusApi: ElectraProteusApi =
        RetrofitUtils.createPauthRetrofitApi(ElectraProteusApi::class.java, ENDPOINT,
                zeusService.userGuid, zeusService.userToken, DEFAULT_READ_TIMEOUT, LOG_TAG, headers)

    fun getRoom(roomJid : String): Single<Room> {
        return electraProteusApi.getRoom(roomJid)
    }

    fun acceptInvite(roomJid : String): Single<Room> {
        return electraProteusApi.acceptInvite(roomJid)
    }

    private interface ElectraProteusApi {

        @POST("acceptInvite")
        fun acceptInvite(@Query("roomJid") roomJid : String) : Single<Room>

        @GET("getRoom")
        fun getRoom(@Query("roomJid") roomJid : String) : Single<Room>
    }

    companion object {
        private val LOG_TAG = ElectraProteusClient::class.java.simpleName
        /**
         * Evaluated once for the class by joining the protocol, the global host and the Electra
         * suffix from config.
         */
        private val ENDPOINT: String = AppConfig.getS("protocol.secure") + AppConfig.getS("proteus.global.endpoint") + AppConfig.getS("endpoint.suffix.electra")
        private const val DEFAULT_READ_TIMEOUT = 15
    }
}
