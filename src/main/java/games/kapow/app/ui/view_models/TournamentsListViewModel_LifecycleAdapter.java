/*
 * Relays lifecycle events to a TournamentsListViewModel: destroy calls cleanup and resume calls
 * onResume$app_prodRelease. Every other event, and any call with onAny set, is ignored.
 */
package games.kapow.app.ui.view_models;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class TournamentsListViewModel_LifecycleAdapter implements GeneratedAdapter {

    final TournamentsListViewModel mReceiver;

    TournamentsListViewModel_LifecycleAdapter(TournamentsListViewModel receiver) {
        this.mReceiver = receiver;
    }

    /**
     * A null logger means every matching event calls through. Otherwise each call runs only when
     * approveCall returns true for that method name and call type 1.
     */
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (!hasLogger || logger.approveCall("cleanup", 1)) {
                    mReceiver.cleanup();
                }
            } else if (event == Lifecycle.Event.ON_RESUME) {
                if (!hasLogger || logger.approveCall("onResume$app_prodRelease", 1)) {
                    mReceiver.onResume$app_prodRelease();
                }
            }
        }
    }
}
