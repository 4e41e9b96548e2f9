package games.kapow.door;

import games.kapow.utils.AppForegroundMonitor;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import to.talk.droid.door.exceptions.DoorRetryException;
import to.talk.utils.threading.ExecutorUtils;

/**
 * This keeps track of how long we have been in background after the app went into background
 * if that time goes beyond {@link #BACKGROUND_TIMEOUT_IN_MILLIS} it will raise a disconnect on
 * the door (transport state handlers actual implementation).
 */
class BackgroundDisconnectionMonitor {

    /**
     * Non-null only while a check is scheduled. Always read and written under _lock.
     */
    private ScheduledFuture<?> _inactivityMonitor;
    private final ITransportStateHandler _transportStateHandler;

    /**
     * 60 000 ms, i.e. one minute.
     */
    private final static long BACKGROUND_TIMEOUT_IN_MILLIS = 60 * 1000;
    /**
     * Period in seconds between background timeout checks.
     */
    private final static long COUNTDOWN_PERIOD = 15;
    private final Object _lock = new Object();
    /*
       Set when monitoring starts, i.e. when the app is in background with the door connected.
     */
    private long _lastBackgroundConnectTimeInMillis = 0;

    public BackgroundDisconnectionMonitor(ITransportStateHandler transportStateHandler,
                                          final AppForegroundMonitor appForegroundMonitor) {
        _transportStateHandler = transportStateHandler;
        final ForegroundStateHandler foregroundStateHandler = getForegroundStateHandler(appForegroundMonitor);
        addDisconnectionListener(foregroundStateHandler);
        // Listeners are registered before this first evaluation, so a state change during
        // construction still gets re-evaluated.
        startOrStopMonitoring(foregroundStateHandler.isInForeground());
    }

    /**
     * Listens to connection state to keep track of reconnects and disconnects.
     */
    private void addDisconnectionListener(final ForegroundStateHandler foregroundStateHandler) {
        // Every transport event re-applies the same rule, on the single-threaded app executor.
        _transportStateHandler.addTransportStateListener(new ITransportStateHandler.IStateListener() {
            @Override
            public void onDisconnected() {
                startOrStopMonitoring(foregroundStateHandler.isInForeground());
            }

            @Override
            public void onConnected() {
                startOrStopMonitoring(foregroundStateHandler.isInForeground());
            }

            @Override
            public void onAuthenticated() {
                startOrStopMonitoring(foregroundStateHandler.isInForeground());
            }
        }, ExecutorUtils.getSingleThreadedAppExecutor());
    }

    private ForegroundStateHandler getForegroundStateHandler(AppForegroundMonitor appForegroundMonitor) {
        final ForegroundStateHandler foregroundStateHandler = new ForegroundStateHandler(appForegroundMonitor);

        // If the app goes into background we keep track of the time.
        foregroundStateHandler.addListener(new ForegroundStateHandler.IForegroundStateListener() {
            @Override
            public void onForeground() {
                startOrStopMonitoring(true);
            }

            @Override
            public void onBackground() {
                startOrStopMonitoring(false);
            }
        }, ExecutorUtils.getSingleThreadedAppExecutor());
        return foregroundStateHandler;
    }

    private void startOrStopMonitoring(boolean isAppInForeground) {
        // Monitoring runs only while the app is in background and the door is connected. Any other
        // combination stops it.
        if (isAppInForeground || !_transportStateHandler.isConnected()) {
            cancelMonitoring();
        } else {
            startMonitoring();
        }

    }

    private void cancelMonitoring() {
        synchronized (_lock) {
            if (_inactivityMonitor != null) {
                // Passing true may interrupt a check that is already running.
                _inactivityMonitor.cancel(true);
            }
            _inactivityMonitor = null;
        }
    }

    private void startMonitoring() {
        synchronized (_lock) {
            // Already monitoring: keep the original start time, so repeated events cannot push the
            // timeout further out.
            if (_inactivityMonitor != null) return;
            refreshLastBackgroundConnectTime();
            schedulePeriodicMonitoring();
        }
    }

    private void refreshLastBackgroundConnectTime() {
        _lastBackgroundConnectTimeInMillis = System.currentTimeMillis();
    }

    private void schedulePeriodicMonitoring() {
        // The first check comes at 60 s, equal to the timeout, so the disconnect lands on that
        // check or the next one. That is roughly 60–75 s after monitoring started.
        _inactivityMonitor = ExecutorUtils.onBackgroundPoolPeriodically(
                getRunnable(),
                60, COUNTDOWN_PERIOD, TimeUnit.SECONDS
        );
    }

    // Closes the door connection if we have been in background longer than BACKGROUND_TIMEOUT_IN_MILLIS
    private Runnable getRunnable() {
        return () -> {
            synchronized (_lock) {
                // Measured from when monitoring started, i.e. from whichever came later: going to
                // background or connecting.
                long backgroundDuration = System.currentTimeMillis() - _lastBackgroundConnectTimeInMillis;
                boolean isOverTimeout = backgroundDuration > BACKGROUND_TIMEOUT_IN_MILLIS;

                // The task keeps running until onDisconnected cancels it, so the connection is
                // checked again here.
                if (isOverTimeout && _transportStateHandler.isConnected()) {
                    _transportStateHandler
                            .disconnect(new DoorRetryException("DoorBackgroundTimeout"));
                }
            }
        };
    }
}
