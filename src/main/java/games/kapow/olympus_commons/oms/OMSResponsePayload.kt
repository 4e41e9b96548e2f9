package games.kapow.olympus_commons.oms

import games.kapow.olympus_commons.exceptions.InvalidJsonException

/**
 * Has no fields; concrete payloads define their own fields, and those that check them after
 * parsing override validateResponse.
 */
abstract class OMSResponsePayload {
    @Throws(InvalidJsonException::class)
    open fun validateResponse() {
    }
}
