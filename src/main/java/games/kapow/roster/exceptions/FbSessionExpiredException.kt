/*
 * Exception subclass with no message or cause of its own.
 */
package games.kapow.roster.exceptions

class FbSessionExpiredException : Exception()
