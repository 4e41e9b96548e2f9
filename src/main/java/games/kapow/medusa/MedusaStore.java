/*
 * Keeps a bounded queue of analytics events that is persisted under one key of a JSON key-value
 * store, plus a boolean flag per event name. The queue is loaded once in the constructor, and
 * every add or removal rewrites the whole list.
 */
package games.kapow.medusa;

import games.kapow.medusa.models.events.MedusaEvent;

import java.util.Collections;
import java.util.List;

import to.talk.kvstore.JsonKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class MedusaStore {

    private static final Logger logger = LoggerFactory.getTrimmer(MedusaStore.class.getName());
    private List<MedusaEvent> queuedEvents;
    private String APPSFLYER_EVENT_KEY_FORMAT = "is_event_%s_sent";
    private final int maxSize;
    private final JsonKVStore store;

    public MedusaStore(JsonKVStore jsonKVStore, int maxStoreSize) {
        if (maxStoreSize <= 0) {
            throw new IllegalArgumentException("Store size cannot be less than 1");
        }
        this.maxSize = maxStoreSize;
        this.store = jsonKVStore;
        fetchQueuedEventsFromStore();
    }

    public List<MedusaEvent> addToQueue(MedusaEvent event) {
        logger.debug("sending event: {}", event);

        queuedEvents.add(event);

        // Each add drops only one event, from the front. With maxSize 2, adding c to [a, b] gives
        // [a, b, c] and then [b, c]. A loaded list already longer than maxSize therefore stays at
        // that length.
        if (queuedEvents.size() > maxSize) {
            queuedEvents.remove(0);
        }
        persistQueuedEvents();

        logger.debug("post addition: event queue size:{}", queuedEvents.size());

        // Returns the live queue rather than the read-only view from getQueuedEvents, so edits
        // made through it change state that is persisted only at the next add or removal.
        return queuedEvents;
    }

    public void queuedEventsSentSuccessfully(List<MedusaEvent> events) {
        logger.debug("Removing {} events", events.size());
        // removeAll drops every queued entry equal to any given event, using MedusaEvent's equals.
        queuedEvents.removeAll(events);

        persistQueuedEvents();
        logger.debug("post removal: event queue size:{}", queuedEvents.size());
    }

    private void fetchQueuedEventsFromStore() {
        queuedEvents = store.getJsonList("persisted_analytics_events", MedusaEvent.class);
        logger.debug("post init: event queue size:{}", queuedEvents.size());
    }

    public List<MedusaEvent> getQueuedEvents() {
        return Collections.unmodifiableList(queuedEvents);
    }

    private void persistQueuedEvents() {
        store.putJsonList("persisted_analytics_events", queuedEvents, MedusaEvent.class);
    }

    public void setIsAppsFlyerEventSent(String eventName) {
        // The key embeds the event name, so the flag for "signup" is stored under
        // "is_event_signup_sent".
        store.putBoolean(String.format(APPSFLYER_EVENT_KEY_FORMAT, eventName), true);
    }

    public boolean isAppsFlyerEventSent(String eventName) {
        return store.getBoolean(String.format(APPSFLYER_EVENT_KEY_FORMAT, eventName));
    }
}
