package to.talk.logging.logback;

import to.talk.logging.store.ILogStore;

/**
 * Decides how a log store makes room when its triggering policy says it is full.
 */
public interface IRollingPolicy<T> {
    ILogStore<T> getStore();

    void rollover();
}
