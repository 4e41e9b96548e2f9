/*
 * Adapts AppForegroundMonitor events to a two-method listener: each registered listener gets its
 * own handler on the monitor, which posts onForeground or onBackground to that listener's
 * executor. isInForeground reads the monitor directly.
 */
package games.kapow.door;

import games.kapow.utils.AppForegroundMonitor;
import games.kapow.utils.event.EventHandler;

import java.util.concurrent.Executor;

class ForegroundStateHandler {

    private AppForegroundMonitor _appForegroundMonitor;

    interface IForegroundStateListener {

        public void onForeground();
        public void onBackground();
    }

    ForegroundStateHandler(AppForegroundMonitor appForegroundMonitor) {
         _appForegroundMonitor = appForegroundMonitor;
    }

    /**
     * Every call adds a new handler to the monitor, so registering one listener twice delivers
     * each event to it twice.
     */
    void addListener(final IForegroundStateListener listener, final Executor executor) {
        _appForegroundMonitor.addForegroundEventHandler(new EventHandler<AppForegroundMonitor.ForegroundState>() {
            @Override
            public void run(final AppForegroundMonitor.ForegroundState foregroundState) {

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Only SWITCHED_TO_BG counts as background; every other ForegroundState
                        // value is reported as onForeground.
                        if (foregroundState != AppForegroundMonitor.ForegroundState.SWITCHED_TO_BG) {
                            listener.onForeground();
                        } else {
                            listener.onBackground();
                        }
                    }
                });
            }
        });
    }

    boolean isInForeground() {
        return _appForegroundMonitor.isInForeground();
    }
}
