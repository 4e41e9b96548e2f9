package to.talk.logging.logback;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.spi.LifeCycle;

import to.talk.logging.store.ILogStore;

/**
 * Tells whether the store must roll over before the event is written.
 */
public interface TriggeringPolicy<T> extends LifeCycle {
    boolean isTriggeringEvent(ILogStore<T> store, ILoggingEvent event);
}
