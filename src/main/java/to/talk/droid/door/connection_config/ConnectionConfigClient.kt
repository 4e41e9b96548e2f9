/*
 * Issues the two connection-config GET calls through a Retrofit API created by the ProteusClient
 * base, which receives uaInfo. Each public method returns the interface's Single unchanged, so a
 * request runs only when someone subscribes, on whatever scheduler that subscriber chooses.
 */
package to.talk.droid.door.connection_config

import games.kapow.olympus_commons.proteus.ProteusClient
import games.kapow.utils.UAInfo
import io.reactivex.Single
import retrofit2.http.GET
import to.talk.droid.door.connection_config.models.responses.Endpoints
import to.talk.droid.door.connection_config.models.responses.RTLSTicket

class ConnectionConfigClient(uaInfo: UAInfo) : ProteusClient(uaInfo) {

    private val connectionConfigApi = createRetrofitApi(ConnectionConfigApi::class.java)

    fun getEndpoints(): Single<Endpoints> {
        return connectionConfigApi.getEndpoints()
    }

    fun generateTicket(): Single<RTLSTicket> {
        return connectionConfigApi.generateTicket()
    }

    private interface ConnectionConfigApi {

        @GET("ticket/5.0/generateTicket")
        fun generateTicket(): Single<RTLSTicket>

        @GET("ticket/5.0/getEndpoints")
        fun getEndpoints(): Single<Endpoints>
    }
}
