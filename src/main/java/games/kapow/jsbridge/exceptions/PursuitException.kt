package games.kapow.jsbridge.exceptions

import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The game asked for a pursuit that the user doesn't have in this game.
 */
@JsonObject
class PursuitException : JsBridgeException("pursuit_not_found", "No pursuit of that name in this game")
