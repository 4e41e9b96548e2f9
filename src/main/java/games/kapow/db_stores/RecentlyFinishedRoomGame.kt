/*
 * Singleton property reference that returns the linked IGames entity from the game property of an
 * IRooms receiver.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.IRooms
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecentlyFinishedRoomGame: MutablePropertyReference1Impl(IRooms::class, "game", "getGame()Lgames/kapow/db_stores/entities/IGames;") {
    override fun get(receiver: Any?): Any? = (receiver as IRooms).game
}
