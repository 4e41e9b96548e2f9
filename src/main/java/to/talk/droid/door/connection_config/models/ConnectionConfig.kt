/*
 * Holds the host, port and Protocol for one connection, compared by value.
 */
package to.talk.droid.door.connection_config.models

import to.talk.droid.door.config.Protocol

data class ConnectionConfig(val host: String, val port: Int, val protocol: Protocol)
