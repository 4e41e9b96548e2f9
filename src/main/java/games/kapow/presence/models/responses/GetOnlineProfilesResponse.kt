/*
 * Defines the online-profiles response and its nested Profile entries, each with a check that runs
 * once its JSON has been parsed. A response is accepted only with at least one profile, and each
 * profile needs a non-empty jid and imageUri.
 */
package games.kapow.presence.models.responses

import android.text.TextUtils

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class GetOnlineProfilesResponse(
  @JsonField
  var profiles: MutableList<Profile> = mutableListOf()
) : OMSResponsePayload() {

  @OnJsonParseComplete
  @Throws(InvalidJsonException::class)
  override fun validateResponse() {
    if (profiles.isEmpty()) {
      throw InvalidJsonException("profiles is empty")
    }
  }

  @JsonObject
  data class Profile(
    @JsonField
    var jid: String? = null,
    @JsonField
    var imageUri: String? = null
  ) : OMSResponsePayload() {

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
      // TextUtils.isEmpty treats null and the empty string alike, so a whitespace-only jid still
      // passes.
      if (TextUtils.isEmpty(jid)) {
        throw InvalidJsonException("jid is null or empty")
      }
      if (TextUtils.isEmpty(imageUri)) {
        throw InvalidJsonException("imageUri is null or empty")
      }
    }
  }
}
