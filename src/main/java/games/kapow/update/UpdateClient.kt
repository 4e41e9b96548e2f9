/*
 * Talks to the remote update-check endpoint through a Retrofit interface that is built once per
 * instance against a base URL read from app config. A caller passes a version string and gets a
 * Single that reports whether that version should be updated and whether the update is critical.
 * The request is subscribed on the IO scheduler.
 */
package games.kapow.update

import games.kapow.config_module.AppConfig
import games.kapow.utils.RetrofitUtils

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import retrofit2.http.GET
import retrofit2.http.Path

import to.talk.logging.LoggerFactory

class UpdateClient {
    private val updateProteusApi: UpdateProteusApi

    init {
        logger.debug("Initializing with endpoint: $url")
        updateProteusApi = RetrofitUtils.createRetrofitApi(
            UpdateProteusApi::class.java,
            url,
            15,
            LOG_TAG,
            null
        )
    }

    fun getVersionUpdate(version: String): Single<GetUpdateVersionResponse> {
        // Only the subscription moves to the IO pool. Downstream operators run on whatever thread
        // emits unless the caller adds observeOn, which is why UpdateService switches to the
        // computation scheduler.
        return updateProteusApi.getVersionUpdate(version).subscribeOn(Schedulers.io())
    }

    private interface UpdateProteusApi {
        @GET("versionupdate/vadapow/{version}")
        fun getVersionUpdate(
            @Path("version")
            version: String
        ): Single<GetUpdateVersionResponse>
    }

    data class GetUpdateVersionResponse(
        val toBeUpdated: Boolean,
        val critical: Boolean
    )

    companion object {

        private val LOG_TAG = UpdateClient::class.java.name
        private val logger = LoggerFactory.getTrimmer(UpdateClient::class.java.simpleName)
        /**
         * This is read once, when the companion is first loaded, so a config change after that
         * does not affect new clients.
         */
        private val url: String = AppConfig.getS("update.check.url")
    }
}
