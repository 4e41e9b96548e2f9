/*
 * Turns each Pontus operation into a request object and hands it to OlympusRequestService,
 * returning a Single of the typed response. The class holds no state of its own beyond that
 * service. DOMAIN is built from configuration as a prefix joined to the app domain.
 */
package games.kapow.pontus

import games.kapow.config_module.AppConfig
import games.kapow.olympus_commons.oms.VoidResponse
import games.kapow.pontus.models.InviteMessageResponse
import games.kapow.pontus.models.Medium
import games.kapow.pontus.models.PontusConstantsResponse
import games.kapow.pontus.requests.GetInviteMessage
import games.kapow.pontus.requests.GetPontusConstants
import games.kapow.pontus.requests.PostGameCompletion
import games.kapow.stream.OlympusRequestService
import io.reactivex.Single
import java.util.Locale

class PontusClient(

    private val olympusRequestService: OlympusRequestService
) {
    fun getPontusConstants(guid: String, currencyCode: String): Single<PontusConstantsResponse> =
        olympusRequestService.sendRequest(
            GetPontusConstants(
                guid,
                currencyCode
            )
        )

    /**
     * The room, game and tournament ids may be null and are forwarded unchanged to the request
     * object.
     */
    fun fetchInviteMessage(
        guid: String,
        medium: Medium,
        locale: Locale,
        roomJid: String?,
        gameId: String?,
        tournamentId: String?
    ): Single<InviteMessageResponse> =
        olympusRequestService.sendRequest(
            GetInviteMessage(
                guid,
                medium,
                locale,
                roomJid,
                gameId,
                tournamentId
            )
        )

    /**
     * The Single carries only success or failure, since the response type is VoidResponse.
     */
    fun postGameCompletion(
        guid: String,
        gameId: String,
        roomJid: String
    ): Single<VoidResponse> = olympusRequestService.sendRequest(
        PostGameCompletion(
            guid,
            gameId,
            roomJid
        )
    )

    companion object {
        // Evaluated once, on first access to the companion, by concatenating two config strings.
        val DOMAIN =
            AppConfig.getS("door.pontus.prefix") + AppConfig.getS("app.domain")
    }
}
