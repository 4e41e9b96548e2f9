/*
 * Reports a store as due for rollover once it reaches 512 KiB, but only between start and stop;
 * the event itself is not looked at.
 */
package to.talk.logging.logback;

import ch.qos.logback.classic.spi.ILoggingEvent;

import to.talk.logging.store.ILogStore;

/**
 * Triggers once the store holds MAX_SIZE_IN_BYTES or more.
 */
public class SizeBasedTriggeringPolicy<T> implements TriggeringPolicy<T> {

    /**
     * 512 * 1024 = 524288 bytes; the check is inclusive, so a store of exactly this size triggers.
     */
    public static final long MAX_SIZE_IN_BYTES = 512 * 1024;

    /**
     * False until start is called, so a policy that is never started never triggers.
     */
    private boolean _started;

    @Override
    public boolean isTriggeringEvent(ILogStore<T> store, ILoggingEvent event) {
        return _started && store.getSizeInBytes() >= MAX_SIZE_IN_BYTES;
    }

    @Override
    public void start() {
        _started = true;
    }

    @Override
    public void stop() {
        _started = false;
    }

    @Override
    public boolean isStarted() {
        return _started;
    }
}
