/*
 * Request body that carries one room identifier plus the fields of OMSPayload, mapped by
 * LoganSquare.
 */
package games.kapow.electra.models.request_payloads

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.olympus_commons.oms.OMSPayload

@JsonObject
class RoomJidPayload(
        @JsonField var roomJid: String = ""
): OMSPayload()
