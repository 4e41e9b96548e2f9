/*
 * Enum of event kinds with one constant, ROSTER_UPDATE, and no behaviour.
 */
package games.kapow.roster.models

enum class EventType {
    ROSTER_UPDATE,
}
