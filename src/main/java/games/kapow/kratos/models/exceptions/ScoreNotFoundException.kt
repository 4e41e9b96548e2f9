package games.kapow.kratos.models.exceptions

/**
 * Thrown when a player has no score yet.
 */
class ScoreNotFoundException : Exception("Player has no score yet")
