/*
 * Pairs a secret string with a ticket string, compared and copied by value.
 */
package to.talk.droid.door.connection_config.models.responses

data class RTLSTicket(val secret: String, val ticket: String)
