/*
 * Keeps timed events as JSON in a named, versioned key-value store. At construction it deletes
 * screen events whose keys belong to other sessions.
 */
package games.kapow.medusa

import android.content.Context
import games.kapow.medusa.models.events.TimedEvent
import to.talk.kvstore.JsonKVStore

class TimedEventStore(
    context: Context,
    private val sessionId: String
) {

    private val store = JsonKVStore(
        context,
        null,
        STORE_NAME,
        STORE_VERSION
    )

    init {
        removeLastSessionScreenEvents()
    }

    fun getEvent(key: String): TimedEvent? {
        // Returns null when the store has no value for key.
        return store.getJson(key, TimedEvent::class.java).orNull()
    }

    fun putEvent(key: String, event: TimedEvent) {
        store.putJson(key, event)
    }

    fun removeEvent(key: String) {
        store.remove(key)
    }

    fun contains(key: String): Boolean {
        return store.contains(key)
    }

    // Drops screen events whose key does not belong to the current session
    private fun removeLastSessionScreenEvents() {
        store.keySet.forEach {
            if (store.getJson(it, TimedEvent::class.java).get().screenEvent) {
                // A screen event survives only if its key contains the current sessionId as a
                // substring. Non-screen events are kept whatever their key.
                if (!it.contains(sessionId)) {
                    store.remove(it)
                }
            }
        }
    }

    companion object {
        private const val STORE_NAME = "timed_event_store"
        private const val STORE_VERSION = 1
    }

}
