/*
 * Holds a pursuit's name, display name, type, value and data for the game. The second constructor
 * copies those five from a stored pursuit.
 */
package games.kapow.jsbridge.models

import games.kapow.db_stores.entities.IPursuits

/**
 * A pursuit as the game sees it.
 */
data class PursuitInfo(
    val name: String,
    val displayName: String,
    val type: String,
    val value: Any?,
    val data: Any?
) {
    constructor(pursuit: IPursuits) : this(pursuit.name, pursuit.displayName, pursuit.type, pursuit.value, pursuit.data)
}
