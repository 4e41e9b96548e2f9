/*
 * Exception for server timeouts, raised as an OMSErrorException tagged "Timeout".
 */
package games.kapow.olympus_commons.exceptions

class ServerTimeoutException(message: String) : OMSErrorException("Timeout", message) {
    companion object
}
