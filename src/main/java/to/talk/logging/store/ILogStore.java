package to.talk.logging.store;

/**
 * An append-only store of log entries, oldest first.
 */
public interface ILogStore<T> {
    void append(T entry);

    long getSizeInBytes();

    int getCount();

    void removeOldest(int count);
}
