/*
 * Callback that Event invokes with each raised value.
 */
package games.kapow.utils.event;

public interface EventHandler<T> {
    void run(T result);
}
