/*
 * Singleton property reference that reads isUserRegistered from an IGames receiver; any other
 * receiver type throws ClassCastException.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.IGames
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecentlyFinishedGameRegistered: MutablePropertyReference1Impl(IGames::class, "isUserRegistered", "isUserRegistered()Z") {
    override fun get(receiver: Any?): Any? = (receiver as IGames).isUserRegistered
}
