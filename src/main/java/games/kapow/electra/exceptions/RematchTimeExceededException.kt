/*
 * Exception with a fixed message saying the rematch time was exceeded.
 */
package games.kapow.electra.exceptions

class RematchTimeExceededException : Exception("Rematch time exceeded.")
