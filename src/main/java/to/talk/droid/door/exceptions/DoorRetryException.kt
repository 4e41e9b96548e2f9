/*
 * An Exception whose message is optional and null when omitted.
 */
package to.talk.droid.door.exceptions

class DoorRetryException(message: String? = null) : Exception(message)
