/*
 * Repeatedly schedules connect calls on the transport handler. Each attempt is queued on the
 * background pool, and the next one is scheduled from the failure callback of the previous one. A
 * foreground listener switches between unlimited and counted retries. All shared state is guarded
 * by _lock. _retryGeneration makes sure a failure callback from a cancelled chain schedules
 * nothing.
 */
package games.kapow.door;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import games.kapow.utils.AppForegroundMonitor;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

/**
 * Retries the door connection every 5 seconds: without limit while the app
 * is in foreground, up to 10 times otherwise.
 */
class ConnectionRetryManager {
    // how many retries were made while not retrying infinitely
    private volatile int _retryCount = 0;
    /**
     * Written by the foreground listener on the app executor and read on background threads, hence
     * volatile.
     */
    private volatile boolean _infiniteRetrial;
    private ScheduledFuture _retryTask;
    // bumped on every cancellation so callbacks of older attempts can tell they are stale
    private int _retryGeneration = 0;
    private final ITransportStateHandler _connector;
    private final Logger _logger = LoggerFactory.getTrimmer(this, "door");
    private final Object _lock = new Object();

    public ConnectionRetryManager(
            ITransportStateHandler connector,
            AppForegroundMonitor appForegroundMonitor
    ) {
        _connector = connector;
        final ForegroundStateHandler foregroundStateHandler = getForegroundStateHandler(appForegroundMonitor);

        _infiniteRetrial = foregroundStateHandler.isInForeground();
    }

    /**
     * cancelRetrial runs first and bumps the generation, so a failure still in flight from an
     * older chain returns without scheduling a duplicate.
     */
    public void startRetrying() {
        synchronized (_lock) {
            cancelRetrial();
            _retryCount = 0;
            // schedule a connection attempt.
            tryToConnect();
        }
    }

    /**
     * _retryTask stays set after its runnable runs, until success, the retry limit or a
     * cancellation clears it, so this also covers an attempt whose result is pending.
     */
    public boolean isRetrying() {
        synchronized (_lock) {
            return _retryTask != null;
        }
    }

    public void cancelRetrial() {
        synchronized (_lock) {
            _retryGeneration++;
            if (_retryTask != null) {
                _logger.info("Cancelling retrial");
                _retryTask.cancel(true);
                _retryTask = null;
            }
        }
    }

    /**
     * Attempts a connection and schedules another retry on failure.
     */
    private Runnable getRetryRunnable() {
        // Captured when the task is scheduled. For example, a task created at generation 3 whose
        // chain is then cancelled, bumping the generation to 4, sees 3 != 4 on failure and stops.
        final int generation = _retryGeneration;
        return new Runnable() {
            public void run() {
                _logger.debug("Retrying connection with door. retry count:{}", _retryCount);
                ListenableFuture<Void> deferred = _connector.connect();
                CrashOnExceptionFutures.addCallback(
                        deferred,
                        new FutureCallback<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                synchronized (_lock) {
                                    _retryCount = 0;
                                    // Clears _retryTask, so isRetrying reports false after a
                                    // successful connect.
                                    cancelRetrial();
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                synchronized (_lock) {
                                    _logger.info("Door Connect failed: {}", t.getLocalizedMessage(), t);
                                    if (generation != _retryGeneration) {
                                        return;
                                    }
                                    tryToConnect();
                                }
                            }
                        });
            }
        };
    }

    private void tryToConnect() {
        // Checked outside the lock; a connection made elsewhere ends the chain and bumps the
        // generation.
        if (_connector.isConnected()) {
            //we stop trying if some other entity connected the door
            cancelRetrial();
            return;
        }
        synchronized (_lock) {
            _logger.debug("Scheduling door connection retrial. Retry count:{}", _retryCount);
            // In background, with the count at 0, calls raise the count to 1 through 10 and
            // schedule ten attempts; the eleventh call sees 10 and cancels. In foreground the
            // count never grows.
            if (_retryCount < 10 || _infiniteRetrial) {
                if (!_infiniteRetrial) {
                    _retryCount++;
                }
                int sleepDuration = 5;

                // replace the previous retry task.
                _retryTask = ExecutorUtils.onBackgroundPoolAt(getRetryRunnable(), sleepDuration, TimeUnit.SECONDS);
            } else {
                cancelRetrial();
            }
        }
    }

    private ForegroundStateHandler getForegroundStateHandler(AppForegroundMonitor appForegroundMonitor) {
        final ForegroundStateHandler foregroundStateHandler = new ForegroundStateHandler(appForegroundMonitor);
        foregroundStateHandler.addListener(new ForegroundStateHandler.IForegroundStateListener() {
            @Override
            public void onForeground() {
                ConnectionRetryManager.this._logger.debug("App in foreground, resetting retrial counter");

                // unconditionally the counter is reset.
                ConnectionRetryManager.this._retryCount = 0;
                ConnectionRetryManager.this._infiniteRetrial = true;
            }

            @Override
            public void onBackground() {
                // The count is not reset here, so counting resumes from its current value, which
                // is 0 if foreground last reset it.
                _infiniteRetrial = false;
            }
        }, ExecutorUtils.getSingleThreadedAppExecutor());
        return foregroundStateHandler;
    }
}
