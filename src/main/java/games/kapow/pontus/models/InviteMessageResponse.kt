package games.kapow.pontus.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.olympus_commons.oms.OMSResponsePayload

/**
 * The text of an invite for one medium: a title, the message, and the link that the message
 * carries. description is mutable because score and tournament shares rewrite the message around
 * the link.
 */
@JsonObject
data class InviteMessageResponse(
        @JsonField var title: String? = null,
        @JsonField var description: String? = null,
        @JsonField var link: String? = null
) : OMSResponsePayload()
