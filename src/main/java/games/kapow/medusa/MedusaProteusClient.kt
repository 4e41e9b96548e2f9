/*
 * Posts one pre-auth event through Retrofit. The ProteusClient base builds the API interface
 * against the configured Medusa endpoint, and each call wraps the event map, together with the
 * entity fixed at construction, into one request body.
 */
package games.kapow.medusa

import games.kapow.config_module.AppConfig
import games.kapow.olympus_commons.proteus.ProteusClient
import games.kapow.utils.UAInfo
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

class MedusaProteusClient(uaInfo: UAInfo, private val entity: String) : ProteusClient(uaInfo, ENDPOINT) {

    private val medusaProteusApi: MedusaProteusApi = createRetrofitApi(MedusaProteusApi::class.java)

    fun publishPreAuthEvent(event: Map<String, Any?>): Single<Void> {
        val request = PublishPreAuthEventRequest(event, entity)
        return medusaProteusApi.publishPreAuthEvent(request)
    }

    private interface MedusaProteusApi {
        /**
         * Resolved relative to the base endpoint.
         */
        @POST("publishPreAuthEvents")
        fun publishPreAuthEvent(@Body request: PublishPreAuthEventRequest): Single<Void>
    }

    private data class PublishPreAuthEventRequest constructor(private var event: Map<String, Any?>, private var entity: String)

    companion object {
        private val ENDPOINT: String = AppConfig.getS("endpoint.suffix.medusa")
    }
}
