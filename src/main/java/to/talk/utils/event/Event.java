/*
 * Keeps two copy-on-write handler lists, one holding handlers strongly and one through weak
 * references, and fans each raised value out to both. raiseEvent wraps the fan-out in a
 * CrashOnExceptionRunnable and picks where it runs: on the supplied executor if there is one, else
 * on the shared app thread if requested, else synchronously on the caller's thread. Removal looks
 * a handler up in both lists, so callers need not remember how it was added.
 */
package to.talk.utils.event;

import games.kapow.utils.event.EventHandler;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.utils.threading.ExecutorUtils;

public class Event<T> {
    private final List<WeakReferenceWithEquals<EventHandler<T>>> _weakHandlers;
    private final List<EventHandler<T>> _handlers;
    /**
     * Set only by the executor constructor, so it and _fireOnAppThread are never both set. When
     * non-null it is checked first in raiseEvent.
     */
    private ExecutorService _executor;
    private boolean _fireOnAppThread = false;

    public Event(String name) {
        // Copy-on-write iteration walks a snapshot, so handlers may be added or removed while
        // firing, even from another thread or from inside a handler, without
        // ConcurrentModificationException.
        _handlers = new CopyOnWriteArrayList<EventHandler<T>>();
        _weakHandlers = new CopyOnWriteArrayList<WeakReferenceWithEquals<EventHandler<T>>>();
    }

    public Event(String name, ExecutorService executorService) {
        this(name);
        _executor = executorService;
    }

    public Event(String name, boolean fireOnAppThread) {
        this(name);
        _fireOnAppThread = fireOnAppThread;
    }

    public Event() {
        this("");
    }

    public void raiseEvent(final T result) {
        CrashOnExceptionRunnable runnable = getRunnable(result);
        if(_executor == null){
            if(_fireOnAppThread){
                ExecutorUtils.onAppThread(runnable);
            } else{
                runnable.run();  // run on current caller thread
            }
        } else{
            ExecutorUtils.submitToExecutorService(_executor, runnable);
        }
    }

    private CrashOnExceptionRunnable getRunnable(final T result) {
        CrashOnExceptionRunnable runnable = new CrashOnExceptionRunnable() {
            @Override
            public void onRun() {
                fireListeners(result);
            }
        };
        return runnable;
    }

    private void fireListeners(T result) {
        // Strong handlers all run before any weak one, each in insertion order. An exception from
        // one handler ends the loop, so the handlers after it are skipped.
        for (EventHandler<T> eventHandler : _handlers) {
            eventHandler.run(result);
        }

        // Dead weak references are purged while firing
        for (WeakReferenceWithEquals<EventHandler<T>> weakRef : _weakHandlers) {
            final EventHandler<T> eventHandler = weakRef.get();
            if (eventHandler == null) {
                // Removal goes through WeakReferenceWithEquals.equals, under which every cleared
                // reference equals every other. This call therefore drops the first cleared entry,
                // which may not be weakRef itself, but each dead entry met in the snapshot still
                // removes one dead entry.
                _weakHandlers.remove(weakRef);
            } else {
                eventHandler.run(result);
            }
        }
    }

    public void addEventHandler(EventHandler<T> eventHandler) {
        _handlers.add(eventHandler);
    }

    public void addWeaklyReferencedEventHandler(EventHandler<T> eventHandler) {
        final WeakReferenceWithEquals<EventHandler<T>> eventHandlerWeakReference = new WeakReferenceWithEquals<EventHandler<T>>(
                eventHandler);
        _weakHandlers.add(eventHandlerWeakReference);
    }

    public void removeEventHandler(EventHandler<T> eventHandler) {
        // Each list's remove drops only the first match, so a handler added twice needs two
        // removals.
        _handlers.remove(eventHandler);

        // A fresh wrapper works as a lookup key because equals compares referents, not reference
        // identity.
        final WeakReferenceWithEquals<EventHandler<T>> eventHandlerWeakReference = new WeakReferenceWithEquals<EventHandler<T>>(
                eventHandler);
        _weakHandlers.remove(eventHandlerWeakReference);
    }

    public void removeAllEventHandlers() {
        _handlers.clear();
        _weakHandlers.clear();
    }

    public int getEventHandlersSize() {
        // Counts strong handlers only; weak ones are left out.
        return _handlers.size();
    }

    private class WeakReferenceWithEquals<U> extends WeakReference<U> {

        public WeakReferenceWithEquals(final U r) {
            super(r);

        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            WeakReferenceWithEquals<?> that = (WeakReferenceWithEquals<?>) o;

            final U referrent = this.get();
            if (referrent != null) {
                return referrent.equals(that.get());
            } else {
                // Two cleared references compare equal, and a cleared reference never equals a
                // live one.
                return that.get() == null;
            }
        }
    }
}
