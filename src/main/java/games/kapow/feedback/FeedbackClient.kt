/*
 * Sends a user's feedback rating and reasons as a PostFeedback request through the shared request
 * service.
 */
package games.kapow.feedback

import games.kapow.config_module.AppConfig
import games.kapow.feedback.requests.PostFeedback
import games.kapow.olympus_commons.oms.VoidResponse
import games.kapow.stream.OlympusRequestService

import io.reactivex.Single

class FeedbackClient(private val olympusRequestService: OlympusRequestService) {

    companion object {
        /**
         * Built once from two config values when the companion object first loads.
         */
        val DOMAIN: String = AppConfig.getS("door.feedback.prefix") + AppConfig.getS("app.domain")
    }

    fun postFeedback(guid: String, rating: Int, reasons: List<String>): Single<VoidResponse> =
        olympusRequestService.sendRequest(PostFeedback(guid, rating, reasons))
}
