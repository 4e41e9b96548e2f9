package to.talk.logging.logback;

import to.talk.logging.store.ILogStore;

/**
 * Rolls over by dropping the older half of the store's entries, so the newest ones are kept.
 */
public class SizeBasedRollingPolicy<T> implements IRollingPolicy<T> {

    private final ILogStore<T> _store;

    public SizeBasedRollingPolicy(ILogStore<T> store) {
        _store = store;
    }

    @Override
    public ILogStore<T> getStore() {
        return _store;
    }

    @Override
    public void rollover() {
        _store.removeOldest((_store.getCount() + 1) / 2);
    }
}
