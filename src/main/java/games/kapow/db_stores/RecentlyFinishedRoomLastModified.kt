/*
 * Singleton property reference that returns the lastModified long of an IRooms receiver; other
 * receiver types throw ClassCastException.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.IRooms
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecentlyFinishedRoomLastModified: MutablePropertyReference1Impl(IRooms::class, "lastModified", "getLastModified()J") {
    override fun get(receiver: Any?): Any? = (receiver as IRooms).lastModified
}
