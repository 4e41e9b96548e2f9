/*
 * Singleton property reference that reads the hasGameEnded boolean of an IRooms; any other
 * receiver type throws ClassCastException.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.IRooms
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MarkRoomAsEndedHasGameEnded: MutablePropertyReference1Impl(IRooms::class, "hasGameEnded", "getHasGameEnded()Z") {
    override fun get(receiver: Any?): Any? = (receiver as IRooms).hasGameEnded
}
