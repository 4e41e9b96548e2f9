/*
 * Holds one user's presence, a jid and the time it was last seen, and rejects a parse that leaves
 * the timestamp at 0 or the jid blank.
 */
package games.kapow.presence.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class PresenceResponse(
  @JsonField
  var lastSeenTimestamp: Long = 0,
  @JsonField
  var jid: String = ""
) : OMSResponsePayload() {

  @OnJsonParseComplete
  @Throws(InvalidJsonException::class)
  override fun validateResponse() {
    if (lastSeenTimestamp == 0L) {
      throw InvalidJsonException("lastSeenTimestamp is 0")
    }
    // isBlank also rejects a jid made only of whitespace.
    if (jid.isBlank()) {
      throw InvalidJsonException("jid is blank")
    }
  }
}
