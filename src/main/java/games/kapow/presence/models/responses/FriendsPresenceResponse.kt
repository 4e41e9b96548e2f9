/*
 * Holds the friend presence count and timestamp parsed from a response payload, and checks after
 * parsing that both arrived.
 */
package games.kapow.presence.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class FriendsPresenceResponse(
  @JsonField
  var count: Int? = null,
  @JsonField
  var timestamp: Long? = null
) : OMSResponsePayload() {

  val presenceList: MutableList<PresenceResponse> = mutableListOf()

  @OnJsonParseComplete
  @Throws(InvalidJsonException::class)
  override fun validateResponse() {
    count ?: throw InvalidJsonException("count is null")
    timestamp ?: throw InvalidJsonException("timestamp is null")
  }
}
