/*
 * Exception whose message is always the same fixed text about invalid data.
 */
package games.kapow.pursuit.exceptions

class BadRequest : Exception("Not a valid type of data") {

}
