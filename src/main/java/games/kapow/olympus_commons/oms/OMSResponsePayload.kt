package games.kapow.olympus_commons.oms

/**
 * Has no members; concrete payloads define their own fields.
 */
abstract class OMSResponsePayload
