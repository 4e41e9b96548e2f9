/*
 * Wraps a list of endpoint entries, each giving a transport string, host, a single port, a port
 * list and a ticket-generation URL.
 */
package to.talk.droid.door.connection_config.models.responses

data class Endpoints(val endpoints: List<ConnectionConfigParams>) {
    data class ConnectionConfigParams(
        val transport: String,
        val host: String,
        val port: Int,
        val ports: List<Int>,
        val generateTicketURL: String
    )
}
