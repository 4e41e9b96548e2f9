/*
 * Dagger factory that hands out one shared factory instance but builds a new EventBus on each get
 * call.
 */
package games.kapow.utils.event;

import dagger.internal.Factory;

public final class EventBus_Factory implements Factory<EventBus> {
    private static final EventBus_Factory INSTANCE = new EventBus_Factory();

    @Override
    public EventBus get() {
        return new EventBus();
    }

    public static Factory<EventBus> create() {
        return INSTANCE;
    }
}
