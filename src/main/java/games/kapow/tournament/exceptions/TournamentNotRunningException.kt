/*
 * Exception with a fixed message, raised when a tournament is not running.
 */
package games.kapow.tournament.exceptions

class TournamentNotRunningException :Exception("Tournament is not running")
