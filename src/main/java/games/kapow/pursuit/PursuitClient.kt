/*
 * Wraps pursuit requests for one user guid. Each method builds a request object that carries that
 * guid, hands it to the shared OlympusRequestService, and returns the resulting Single.
 */
package games.kapow.pursuit

import games.kapow.config_module.AppConfig
import games.kapow.pursuit.models.Pursuit
import games.kapow.pursuit.models.responses.GetPursuitsResponse
import games.kapow.pursuit.requests.GetPursuits
import games.kapow.pursuit.requests.UpdatePursuitValue
import games.kapow.stream.OlympusRequestService
import io.reactivex.Single

class PursuitClient(
    private val guid: String,
    private val olympusRequestService: OlympusRequestService) {

    companion object {
        /**
         * This is evaluated once, on first use of the companion, and the config prefix is joined
         * directly to the app domain with no separator.
         */
        val DOMAIN = AppConfig.getS("door.pursuit.prefix") + AppConfig.getS("app.domain")
    }

    fun updatePursuitValue(
        gameId: String,
        userJid: String,
        name: String,
        value: Any?): Single<Pursuit> {

        // value is forwarded unchanged, including null.
        return olympusRequestService.sendRequest(
            UpdatePursuitValue(
                guid,
                gameId,
                userJid,
                name,
                value
            ))
    }

    fun getPursuits(userJid: String, gameId: String): Single<GetPursuitsResponse> {
        return olympusRequestService.sendRequest(
            GetPursuits(guid, userJid, gameId))
    }
}
