/*
 * Pairs a listener with the executor that its runnables go to. fireConditionally first asks the
 * listener's shouldFire with the given key and submits only on true, while fireUnConditionally
 * submits straight away. Equality and hash come from the listener alone, so two wrappers around
 * one listener count as the same entry in sets and maps even when their executors differ.
 */
package to.talk.utils.event;

import java.util.concurrent.Executor;

import to.talk.exception.CrashOnExceptionRunnable;

/**
 * Wraps a listener and fires runnables on the executor, optionally only when the listener's condition holds.
 */
@SuppressWarnings("unchecked")
public class ConditionalListener<C, L extends ListenerFiringCondtion<C>> {

    private final L    _listener;
    private final Executor _executor;

    public ConditionalListener(final L listener,  Executor executor){
        super();
        this._listener = listener;

        this._executor = executor;
    }

    public L getListener() { return _listener; }


    public void fireConditionally(CrashOnExceptionRunnable crashOnExceptionRunnable, C guid) {
        if(this._listener.shouldFire(guid)){
            this._executor.execute(crashOnExceptionRunnable);
        }
    }

    public void fireUnConditionally(CrashOnExceptionRunnable crashOnExceptionRunnable) {
        this._executor.execute(crashOnExceptionRunnable);
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        // The wildcard check accepts a wrapper with any type arguments, because generics are
        // erased at runtime.
        if(!(obj instanceof ConditionalListener<?,?>)) return false;
        ConditionalListener<?,?> that = (ConditionalListener<?,?>) obj;
        return this._listener.equals(that._listener);
    }

    @Override
    public int hashCode() {
        return _listener.hashCode();
    }
}
