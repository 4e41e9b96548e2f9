/*
 * Exception whose message is always the fixed text "Does not exist".
 */
package games.kapow.heracles.exceptions

class NotFoundException : Exception("Does not exist")
