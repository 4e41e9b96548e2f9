/*
 * Singleton property reference that reads the lastModified long from its receiver after casting it
 * to IRooms.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.IRooms
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UpdateRoomTimestampLastModified: MutablePropertyReference1Impl(IRooms::class, "lastModified", "getLastModified()J") {
    override fun get(receiver: Any?): Any? = (receiver as IRooms).lastModified
}
