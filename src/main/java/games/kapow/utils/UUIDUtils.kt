/*
 * Each generator returns a new random version-4 UUID string; the three differ only in name.
 */
package games.kapow.utils

import java.util.UUID

object UUIDUtils {
    @JvmStatic
    fun generateSessionId(): String {
        return UUID.randomUUID().toString()
    }
    @JvmStatic
    fun generateGameSessionId(): String {
        return UUID.randomUUID().toString()
    }
    @JvmStatic
    fun generateEntityId(): String {
        return UUID.randomUUID().toString()
    }
}
