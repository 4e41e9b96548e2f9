/*
 * Builds a "getPursuits" OMS request for one user and game, expecting a GetPursuitsResponse. It is
 * addressed to the bare JID built from the guid and PursuitClient.DOMAIN, and its payload carries
 * the user JID and game id.
 */
package games.kapow.pursuit.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.pursuit.PursuitClient
import games.kapow.pursuit.models.responses.GetPursuitsResponse

class GetPursuits (guid: String,
                   private val userJid : String,
                   private val gameId: String) :
  OMSRequest<GetPursuits.Payload, GetPursuitsResponse>(GetPursuitsResponse::class.java, "getPursuits") {

  private val target: Jid

  override fun getTo(): String = target.bareJid

  /**
   * Builds a new Payload on each call from the constructor values.
   */
  override fun getPayload(): Payload = Payload(userJid, gameId)

  init {
    target = Jid(guid, PursuitClient.DOMAIN, null)
  }

  @JsonObject
  class Payload(
    @JsonField var userJid: String? = null,
    @JsonField var gameId: String? = null
  ) : OMSPayload()

  companion object {}
}
