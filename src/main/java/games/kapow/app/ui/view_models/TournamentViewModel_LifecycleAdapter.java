/*
 * Relays Android lifecycle events to a TournamentViewModel. A destroy event calls cleanup and a
 * resume event calls refreshLeaderboardAndSubscriberCount$app_prodRelease. All other events, and
 * calls with onAny set, do nothing.
 */
package games.kapow.app.ui.view_models;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class TournamentViewModel_LifecycleAdapter implements GeneratedAdapter {

    final TournamentViewModel mReceiver;

    TournamentViewModel_LifecycleAdapter(TournamentViewModel receiver) {
        this.mReceiver = receiver;
    }

    /**
     * With a null logger, a matching event always calls through. Otherwise the method runs only
     * when approveCall returns true for its name and call type 1.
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
                if (!hasLogger || logger.approveCall("refreshLeaderboardAndSubscriberCount$app_prodRelease",
                        1)) {
                    mReceiver.refreshLeaderboardAndSubscriberCount$app_prodRelease();
                }
            }
        }
    }
}
