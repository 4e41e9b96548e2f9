/*
 * Exception with a fixed message saying the room is locked or the game ended.
 */
package games.kapow.electra.exceptions

class InviteExpiredException : Exception("Room is already locked/game has already ended, cannot add more players.")
