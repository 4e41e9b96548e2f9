/*
 * Routes lifecycle events to a PopupManager: ON_START calls
 * showPopupOnWinningTournament$app_prodRelease and ON_STOP calls cleanup$app_prodRelease. Calls
 * with onAny set, and all other events, do nothing.
 */
package games.kapow.app.modules;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class PopupManager_LifecycleAdapter implements GeneratedAdapter {
    final PopupManager mReceiver;

    PopupManager_LifecycleAdapter(PopupManager receiver) {
        this.mReceiver = receiver;
    }

    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if(!onAny) {
            if(event == Lifecycle.Event.ON_START) {
                // With a logger present, each method runs only if approveCall allows it, so a
                // single event never triggers the method twice.
                if(!hasLogger || logger.approveCall("showPopupOnWinningTournament$app_prodRelease", 1)) {
                    this.mReceiver.showPopupOnWinningTournament$app_prodRelease();
                }
            } else if(event == Lifecycle.Event.ON_STOP) {
                if(!hasLogger || logger.approveCall("cleanup$app_prodRelease", 1)) {
                    this.mReceiver.cleanup$app_prodRelease();
                }
            }
        }
    }
}
