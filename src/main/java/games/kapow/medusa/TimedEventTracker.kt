/*
 * Manages the life cycle of timed events held in TimedEventStore under string identifiers.
 * startTimedEvent creates or resumes an event, and addPropertiesToTimedEvent updates it.
 * stopTimedEvent ends the event, removes it from the store and hands it back to the caller to
 * send. Each change is written back to the store, because events are read from it as decoded JSON
 * objects. The !! calls rely on contains returning true only when getEvent yields an event.
 */
package games.kapow.medusa

import games.kapow.medusa.models.events.TimedEvent
import to.talk.logging.LoggerFactory

class TimedEventTracker(
    private val timedEventStore: TimedEventStore,
    private val sessionId: String
) {

    fun startTimedEvent(
        eventName: EventName,
        identifier: String,
        properties: Map<String, Any>? = null,
        isScreenEvent: Boolean = false
    ) {
        val timedEvent: TimedEvent = if (timedEventStore.contains(identifier)) {
            timedEventStore.getEvent(identifier)!!.also {
                // An existing event is resumed only when it is PAUSED. In any other state the call
                // returns early, and the stored event is neither changed nor overwritten.
                if (it.state != TimedEvent.State.PAUSED) {
                    logger.debug("Cannot resume a event that is ${it.state.name}: $it")
                    return
                }
                logger.debug("Resuming already started event: $it")
                it.resume(properties)
            }
        } else {
            TimedEvent(eventName, sessionId, isScreenEvent).also {
                logger.debug("Starting new timed event: $it")
                it.start(properties)
            }
        }

        timedEventStore.putEvent(identifier, timedEvent)
    }

    internal fun stopTimedEvent(
        identifier: String,
        properties: Map<String, Any>? = null
    ): TimedEvent? =
        if (timedEventStore.contains(identifier)) {
            // The event is removed once stopped. A later stop or add for the same identifier finds
            // nothing, and a new start creates a fresh event.
            timedEventStore.getEvent(identifier)!!.also {
                it.stop(properties)
                timedEventStore.removeEvent(identifier)
                logger.debug("Send timed event to medusa: $it")
            }
        } else {
            logger.debug("TimedEvent not found or already sent: $identifier")
            null
        }

    internal fun addPropertiesToTimedEvent(
        identifier: String,
        properties: Map<String, Any>
    ) {
        if (timedEventStore.contains(identifier)) {
            timedEventStore.getEvent(identifier)!!.also {
                it.addCustomProperties(properties)
                // Changes made to the decoded event only last if it is put back under the same
                // identifier.
                timedEventStore.putEvent(identifier, it)
                logger.debug("Added $properties to $it")
            }
        } else {
            logger.debug("TimedEvent not found: $identifier")
        }
    }

    internal fun getTimedEvent(identifier: String): TimedEvent? =
        if (timedEventStore.contains(identifier)) {
            timedEventStore.getEvent(identifier)
        } else {
            null
        }

    companion object {
        private val logger = LoggerFactory.getTrimmer(TimedEventTracker::class.java.name)
    }

}
