package games.kapow.jsbridge.exceptions

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * An error that the bridge hands to the game as it is: its cause, in the lower-case form of the
 * other bridge errors, and a reason.
 */
@JsonObject
open class JsBridgeException(
    @JsonField(name = ["cause"]) var errorCause: String = "",
    @JsonField var reason: String? = null
) : Exception(reason)
