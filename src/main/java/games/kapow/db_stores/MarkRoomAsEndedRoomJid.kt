/*
 * Singleton property reference whose get casts the receiver to IRooms and returns its roomJid
 * string.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.IRooms
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MarkRoomAsEndedRoomJid: MutablePropertyReference1Impl(IRooms::class, "roomJid", "getRoomJid()Ljava/lang/String;") {
    override fun get(receiver: Any?): Any? = (receiver as IRooms).roomJid
}
