/*
 * Exception with a fixed message saying the player already belongs to the room.
 */
package games.kapow.electra.exceptions

class DuplicatePlayerException : Exception("Player is already part of the room.")
