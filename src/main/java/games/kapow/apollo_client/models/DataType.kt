/*
 * Lists data categories: outcome, move, affiliation change, turn change and room lock status.
 */
package games.kapow.apollo_client.models

enum class DataType {
    OUTCOME,
    MOVE,
    AFFILIATION_CHANGE,
    TURN_CHANGE,
    ROOM_LOCK_STATUS,
}
