/*
 * Signals no network connection, always with the same fixed message.
 */
package games.kapow.utils.exceptions

class NoInternetException : Exception("Not connected to the Internet")
