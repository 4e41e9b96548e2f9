/*
 * Exception for rejected JSON, raised as an IOException carrying the given message.
 */
package games.kapow.olympus_commons.exceptions

import java.io.IOException

class InvalidJsonException(errorMessage: String) : IOException(errorMessage)
