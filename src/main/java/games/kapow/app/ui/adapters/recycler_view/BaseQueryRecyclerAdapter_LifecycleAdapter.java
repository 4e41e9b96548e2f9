/*
 * Routes lifecycle events to a BaseQueryRecyclerAdapter: when the owner is destroyed it calls the
 * adapter's close, and every other event is ignored.
 */
package games.kapow.app.ui.adapters.recycler_view;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class BaseQueryRecyclerAdapter_LifecycleAdapter implements GeneratedAdapter {

    final BaseQueryRecyclerAdapter mReceiver;

    BaseQueryRecyclerAdapter_LifecycleAdapter(BaseQueryRecyclerAdapter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Only the pass for a specific event is handled; the catch-all pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // When a logger is present, close runs only if the logger approves the call, which
            // keeps it from running twice for one event. Without a logger, close runs
            // unconditionally.
            if (!hasLogger || logger.approveCall("close", 1)) {
                mReceiver.close();
            }
            return;
        }
    }
}
