/*
 * Builds a getInviteMessage request that asks the server for invite text for one medium and
 * locale. The room, game and tournament ids are optional, and the reply is decoded as
 * InviteMessageResponse. getTo gives the address and getPayload gives the body sent with it.
 */
package games.kapow.pontus.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.pontus.PontusClient
import games.kapow.pontus.models.InviteMessageResponse
import games.kapow.pontus.models.Medium
import java.util.Locale

class GetInviteMessage(guid: String, private val medium: Medium, private val locale: Locale,
                       private val roomJid: String?, private val gameId: String?, private val tournamentId: String?) :
        OMSRequest<GetInviteMessage.Payload, InviteMessageResponse>(InviteMessageResponse::class.java, "getInviteMessage") {

    /**
     * The address is the guid on PontusClient.DOMAIN with no resource, and getTo sends to its bare
     * form.
     */
    private val target = Jid(guid, PontusClient.DOMAIN, null)

    override fun getTo(): String {
        return target.getBareJid()
    }

    override fun getPayload(): Payload {
        // The locale goes out as language-country: English in the United States gives "en-US", and
        // a locale with no country gives "en-".
        return Payload(locale.language + "-" + locale.country, medium.key, roomJid, gameId, tournamentId)
    }

    /**
     * The defaults let the mapper create an empty instance before it fills the fields from JSON.
     */
    @JsonObject
    class Payload(@field:JsonField var locale: String = "", @field:JsonField var medium: String = "",
                  @field:JsonField var roomJid: String? = null, @field:JsonField var gameId: String? = null,
                  @field:JsonField var tournamentId: String? = null) : OMSPayload()

    companion object
}
