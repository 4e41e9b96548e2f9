/*
 * Singleton property reference whose get casts the receiver to IRooms and returns its isDeleted
 * boolean.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.IRooms
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MarkRoomAsEndedIsDeleted: MutablePropertyReference1Impl(IRooms::class, "isDeleted", "isDeleted()Z") {
    override fun get(receiver: Any?): Any? = (receiver as IRooms).isDeleted
}
