/*
 * An exception type that carries no message, cause or data.
 */
package games.kapow.jsbridge.exceptions

class JsBridgeIncompatibleException : Exception()
