/*
 * Exception with a fixed message for a missing tournament, taking no arguments.
 */
package games.kapow.tournament.exceptions

class NotFoundException :Exception("Tournament not found.")
