/*
 * Delivers a value to registered handlers on a thread chosen by protected fields: a given
 * executor, the app thread, or the caller's thread. Handlers live in a synchronized list and run
 * in the order they were registered.
 */
package games.kapow.utils.event;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.utils.threading.ExecutorUtils;

public class Event<T> {
    private final static SecureRandom RANDOM = new SecureRandom();

    private final List<EventHandler<T>> handlers = Collections.synchronizedList(new ArrayList<>());

    protected boolean fireOnAppThread = false;
    protected ExecutorService executor;

    public Event() {}

    public Event(String threadName) {
    }

    /**
     * An executor takes priority over fireOnAppThread. Only when neither is set do handlers run
     * synchronously, before raiseEvent returns.
     */
    public void raiseEvent(T result) {
        if (executor == null) {
            if (fireOnAppThread) {
                Runnable r = getRunnable(result);
                ExecutorUtils.onAppThread(r);
            } else {
                fireListeners(result);
            }
        } else {
            Runnable r = getRunnable(result);
            ExecutorUtils.submitToExecutorService(executor, CrashOnExceptionRunnable.getRunnable(r));
        }
    }

    private Runnable getRunnable(T result) {
        return () -> fireListeners(result);
    }

    private void fireListeners(T result) {
        // The list's own lock must be held while iterating, so adding or clearing handlers waits
        // until a delivery finishes.
        synchronized (handlers) {
            for (EventHandler<T> handler : handlers) {
                handler.run(result);
            }
        }
    }

    public void addEventHandler(EventHandler<T> handler) {
        if (handler == null) throw new IllegalArgumentException("Handler cannot be null");

        // Duplicates are kept, so a handler added twice runs twice per event.
        handlers.add(handler);
    }

    public void removeAllEventHandlers() {
        handlers.clear();
    }
}
