/*
 * Times app and screen sessions through a TimedEventTracker and hands each stopped event to the
 * subclass's sendEventToMedusa. App sessions use an id built from the event name alone. A screen
 * session's id comes from the event name plus a set holding the source string and the session id,
 * so start, stop and property updates for the same source and session all reach the same tracked
 * event. A stop only sends something when the tracker returns an event for that id.
 */
package games.kapow.medusa

import games.kapow.medusa.models.events.TimedEvent
import java.util.TreeSet

abstract class BaseTimedEventUtils(protected val timedEventTracker: TimedEventTracker, private val sessionId: String) {
    abstract fun sendEventToMedusa(timedEvent: TimedEvent)

    fun appSessionStarted() {
        val eventName = EventName.APP_SESSION_LENGTH
        timedEventTracker.startTimedEvent(eventName, TimedEvent.Companion.generateEventId(eventName))
    }

    fun appSessionEnded() {
        val eventName = EventName.APP_SESSION_LENGTH
        val timedEvent = timedEventTracker.stopTimedEvent(TimedEvent.Companion.generateEventId(eventName))
        // Nothing is sent when the tracker returns null for this id.
        timedEvent?.also { sendEventToMedusa(it) }
    }

    fun startScreenSession(
        source: EventConstants.Source,
        primaryScreen: String? = null
    ) {
        val eventName = EventName.SCREEN_SESSION_LENGTH
        val properties = linkedMapOf<String, Any>("source" to source.toString())
        primaryScreen?.let { properties["primary_screen"] = it }
        // A TreeSet keeps the two ids sorted and without duplicates, so the same source and
        // session give the same set in the same order on start, stop and update.
        val ids = TreeSet<String>().apply {
            add(source.toString())
            add(sessionId)
        }
        timedEventTracker.startTimedEvent(eventName, TimedEvent.Companion.generateEventId(eventName, ids), properties, true)
    }

    fun stopScreenSession(source: EventConstants.Source) {
        val eventName = EventName.SCREEN_SESSION_LENGTH
        val ids = TreeSet<String>().apply {
            add(source.toString())
            add(sessionId)
        }
        val timedEvent = timedEventTracker.stopTimedEvent(TimedEvent.Companion.generateEventId(eventName, ids))
        timedEvent?.also { sendEventToMedusa(it) }
    }

    fun addPropertiesToScreenSession(source: EventConstants.Source, properties: Map<String,Any>) {
        val eventName = EventName.SCREEN_SESSION_LENGTH
        val ids = TreeSet<String>().apply {
            add(source.toString())
            add(sessionId)
        }
        // The id is rebuilt exactly as in startScreenSession, so these properties reach the
        // session started for this source.
        timedEventTracker.addPropertiesToTimedEvent(TimedEvent.Companion.generateEventId(eventName, ids), properties)
    }
}
