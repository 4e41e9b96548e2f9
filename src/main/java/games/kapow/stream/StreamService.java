/*
 * Logs in a stream over a transport connection and tracks progress in a four-value State, which
 * changes only under _lock after construction. authenticate connects the transport if needed.
 * authenticateStream then picks a user token or password, and createStream sends the start packet
 * and arms a 15-second bind timer. Outcomes arrive through the stream-auth listener. Success
 * stores the returned stream id, sets AUTHENTICATED, tells readiness listeners data can flow and
 * completes the shared future. Failures and transport disconnects reset the state, fail the future
 * and broadcast the reason, and some of them retry at once.
 */
package games.kapow.stream;

import android.content.Context;
import android.util.Pair;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import games.kapow.door.ITransportStateHandler;
import games.kapow.door.TransportService;
import games.kapow.utils.AppForegroundMonitor;
import games.kapow.zeus.ZeusService;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import olympus.clients.commons.businessObjects.Jid;

import to.talk.droid.door.exceptions.DoorRetryException;
import to.talk.droid.streamauth.Credential;
import to.talk.droid.streamauth.StreamAuthClient;
import to.talk.droid.streamauth.StreamConfig;
import to.talk.droid.streamauth.StreamFeature;
import to.talk.droid.streamauth.contracts.IJsonListener;
import to.talk.droid.streamauth.contracts.IPacketListener;
import to.talk.droid.streamauth.contracts.ITransport;
import to.talk.droid.streamauth.contracts.LoginFailureReason;
import to.talk.droid.streamauth.contracts.StreamAuthListener;
import to.talk.droid.streamauth.contracts.StreamEstablishedResult;
import to.talk.droid.streamauth.contracts.StreamFailureInfo;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

/**
 * Stream service authenticates our stream over the transport, keeps track of its state and notifies listeners
 * about whether data can be sent.
 */
public class StreamService {
    private static final Logger _logger = LoggerFactory.getTrimmer(StreamService.class, "stream");
    private final Object _lock = new Object();
    /**
     * Mirrors the last readiness broadcast so isReadyToSendData can be read without the lock; it
     * starts false.
     */
    private final AtomicBoolean _readyToSendData = new AtomicBoolean(false);
    /**
     * Each entry pairs a listener with the executor its callbacks run on. The copy-on-write set
     * lets the fire methods iterate while listeners are added or removed, and adding the same
     * listener and executor twice keeps one entry.
     */
    private final CopyOnWriteArraySet<Pair<StreamServiceDataReadinessListener, Executor>> _dataReadinessListeners = new CopyOnWriteArraySet<>();
    /**
     * Subscribers receive the latest readiness value on subscribing, but nothing is emitted until
     * the first fire.
     */
    public final BehaviorSubject<Boolean> dataReadinessObservable = BehaviorSubject.create();
    private final ZeusService _zeusService;
    private final StreamStore _streamStore;

    private final TransportService _transportService;
    private final StreamAuthClient _streamAuthClient;

    /**
     * Once INVALID, markStateAsNotAuthenticatedIfStreamValid leaves the state as it is.
     */
    private State _state;

    /**
     * Shared by overlapping authenticate calls and replaced only once the previous future is done.
     */
    private SettableFuture<Void> _authenticationFuture;
    /**
     * Non-null only while a bind timeout is armed and has not fired or been cancelled.
     */
    private ScheduledFuture _bindResponseTimeoutFuture;
    private GCMRegistrationTokenProvider _gcmProvider;

    /**
     * Both listeners are registered before any authentication starts. The service logs in by
     * itself only when the app is in the foreground; otherwise it waits for an explicit
     * authenticate or the transport's onAuthenticated.
     */
    StreamService(final Context context, final ZeusService zeusService, final TransportService transportService, final StreamConfig streamConfig, final AppForegroundMonitor foregroundMonitor) {
        _zeusService = zeusService;
        _streamStore = new StreamStore(context);

        _transportService = transportService;
        _streamAuthClient = getStreamAuthClient(streamConfig);
        _streamAuthClient.addListener(getStreamAuthListener());
        _transportService.addTransportStateListener(getTransportStateListener(), ExecutorUtils.getSingleThreadedAppExecutor());

        _state = State.NOT_AUTHENTICATED;

        if (foregroundMonitor.isInForeground()) {
            authenticate();
        }
    }

    /**
     * Returns at once; the real work is posted to the app thread. If the state is not
     * NOT_AUTHENTICATED, the posted task does nothing, so the returned future is settled only by a
     * later outcome such as a stream failure or disconnect.
     */
    public ListenableFuture<Void> authenticate(final String password) {
        synchronized (_lock) {
            // For example, two calls during one pending attempt both get the same future, while a
            // call after that attempt succeeded or failed gets a fresh one.
            if (_authenticationFuture == null || _authenticationFuture.isDone()) {
                _authenticationFuture = SettableFuture.create();
            }
        }

        ExecutorUtils.onAppThread(new Runnable() {
            @Override
            public void run() {
                synchronized (_lock) {
                    if (shouldAuthenticate()) {
                        // A connected transport goes straight to the stream step. Otherwise the
                        // transport connects first, and the same password is carried into the
                        // callback.
                        if (_transportService.isConnected()) {
                            authenticateStream(password);
                        } else {
                            final ListenableFuture<Void> doorServiceFuture = _transportService.connect();
                            setAccountServiceFuture(password, doorServiceFuture);
                        }
                    }
                }
            }
        });

        return _authenticationFuture;
    }


    public boolean isAuthenticated() {
        return _state.equals(State.AUTHENTICATED);
    }

    public boolean isReadyToSendData() {
        return _readyToSendData.get();
    }

    /**
     * With a null password, only the stored user token can be used. If there is no token,
     * authenticateStream returns without changing the state.
     */
    public ListenableFuture<Void> authenticate() {
        return authenticate(null);
    }

    /**
     * Warning: Use Carefully!
     * Make sure to remove this referenced listener using removeDataReadinessListener.
     */
    public void addDataReadinessListener(final StreamServiceDataReadinessListener l, final Executor callbackExecutor) {
        // The listener is held until removeDataReadinessListener is called with it.
        _dataReadinessListeners.add(Pair.create(l, callbackExecutor));
    }

    /**
     * Removes every pair whose listener equals the argument, whatever executor it was registered
     * with.
     */
    public void removeDataReadinessListener(final StreamServiceDataReadinessListener listener) {
        for (final Pair<StreamServiceDataReadinessListener, Executor> p : _dataReadinessListeners) {
            if (p.first.equals(listener)) {
                _dataReadinessListeners.remove(p);
            }
        }
    }

    private boolean shouldAuthenticate() {
        return _state.equals(State.NOT_AUTHENTICATED);
    }

    /**
     * onSuccess re-enters authenticateStream, which checks the state again, so a stream already
     * begun meanwhile is not started twice. onFailure fails the shared future, and the state stays
     * NOT_AUTHENTICATED because it was never changed.
     */
    private void setAccountServiceFuture(final String password, final ListenableFuture<Void> doorServiceFuture) {
        final FutureCallback<Void> callback = new FutureCallback<Void>() {
            @Override
            public void onSuccess(final Void result) {
                _logger.info("Door connect future success");
                authenticateStream(password);
            }

            @Override
            public void onFailure(final Throwable t) {
                synchronized (_lock) {
                    _logger.info("Door Connect failed: {}", t.getLocalizedMessage(), t);
                    assert _authenticationFuture != null;
                    _authenticationFuture.setException(t);
                }
            }
        };

        CrashOnExceptionFutures.addCallback(doorServiceFuture, callback, ExecutorUtils.getSingleThreadedAppExecutor());
    }

    /**
     * The user token wins over the password: with token "abc" and password "pw", "abc" is sent.
     * With no token and a null or empty password, it returns silently and leaves the future
     * pending.
     */
    private void authenticateStream(final String password) {
        synchronized (_lock) {
            if (shouldAuthenticate()) {
                final String authToken = _zeusService.getUserToken();
                final String authData = authToken != null ? authToken : password;

                if (Strings.isNullOrEmpty(authData)) {
                    return;
                }

                // Set before sending so that overlapping authenticate calls see an attempt in
                // progress and skip.
                _state = State.AUTHENTICATING;

                String pushToken = null;
                if (_gcmProvider != null) {
                    pushToken = _gcmProvider.getGCMRegistrationId().orNull();
                }

                // Passes the stored stream id, or null when none is stored.
                createStream(authData, _streamStore.getStreamId().orNull(), pushToken);
            }
        }
    }

    /**
     * Send success only logs the door connection id. The login result itself arrives later through
     * the StreamAuthListener callbacks.
     */
    private void createStream(final String authData, final String streamId, final String pushId) {
        final Set<StreamFeature> streamFeatures = new HashSet<>(2);
        streamFeatures.add(StreamFeature.ENABLE_GROUPS);
        streamFeatures.add(StreamFeature.ENABLE_VCARD_PUSH);

        final String streamPacket = _streamAuthClient.createStream(
                getCredential(
                        Jid.getJid(_zeusService.getUserJid().getBareJid()),
                        authData),
                streamId,
                null
        );

        final ListenableFuture<String> future = _transportService.sendStart(_zeusService.getUserJid().getBareJid(), streamPacket);
        // The timer is armed right after sendStart returns, before its future completes, so a
        // failed send can cancel it in onFailure.
        startWaitForBindResponse();
        CrashOnExceptionFutures.addCallback(future, new FutureCallback<String>() {
            @Override
            public void onSuccess(String doorConnectionId) {
                _logger.info("Creating stream with doorConnectionId {}", doorConnectionId);
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed send fails the pending attempt, stops the bind timer and resets the state.
                synchronized (_lock) {
                    assert _authenticationFuture != null;
                    _authenticationFuture.setException(t);
                    cancelWaitForBindResponse();
                    markStateAsNotAuthenticatedIfStreamValid();
                }
            }
        });
    }

    private static Credential getCredential(final Jid jid, final String authData) {
        return new Credential(jid, authData);
    }

    /**
     * onConnected does nothing, because a stream is started only once the transport reports
     * onAuthenticated. These callbacks run on the single-threaded app executor given in the
     * constructor.
     */
    private ITransportStateHandler.IStateListener getTransportStateListener() {
        return new ITransportStateHandler.IStateListener() {

            @Override
            public void onConnected() {
            }

            @Override
            public void onAuthenticated() {
                ExecutorUtils.onAppThread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (_lock) {
                            authenticate();
                        }
                    }
                });
            }


            @Override
            public void onDisconnected() {
                synchronized (_lock) {
                    cancelWaitForBindResponse();
                    markStateAsNotAuthenticatedIfStreamValid();
                    final Throwable t = new AccountDisconnectedException();
                    // The future is null if authenticate was never called. Setting an exception on
                    // an already completed SettableFuture has no effect.
                    if (_authenticationFuture != null) {
                        _authenticationFuture.setException(t);
                    }

                    // Readiness listeners hear about the disconnect even when no login attempt is
                    // pending.
                    fireCannotSendDataListener(t);
                }
            }
        };
    }


    /**
     * The flag is set before the listeners are notified, so a callback that reads
     * isReadyToSendData sees true.
     */
    private void fireDataReadinessListener() {
        _logger.debug("Firing data readiness listener");
        _readyToSendData.set(true);
        dataReadinessObservable.onNext(true);
        for (final Pair<StreamServiceDataReadinessListener, Executor> l : _dataReadinessListeners) {
            l.second.execute(new CrashOnExceptionRunnable() {
                @Override
                public void onRun() {
                    l.first.onReadyToSendData();
                }
            });
        }
    }

    /**
     * Each listener is called on its own registered executor, so callbacks may run after this
     * method returns.
     */
    private void fireCannotSendDataListener(final Throwable reason) {
        _readyToSendData.set(false);
        dataReadinessObservable.onNext(false);
        for (final Pair<StreamServiceDataReadinessListener, Executor> l : _dataReadinessListeners) {
            l.second.execute(new CrashOnExceptionRunnable() {
                @Override
                public void onRun() {
                    l.first.onCannotSendData(reason);
                }
            });
        }
    }

    private StreamAuthListener getStreamAuthListener() {
        return new StreamAuthListener() {

            @Override
            public void onGarbledSession(final String doorConnectionId) {
                _logger.debug("onGarbledSession: {}", doorConnectionId);
                ExecutorUtils.onAppThread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (_lock) {
                            cancelWaitForBindResponse();
                            markStateAsNotAuthenticatedIfStreamValid();

                            // Dropping the stored id makes the retry below ask for a new stream.
                            _streamStore.clearStreamId();
                            fireCannotSendDataListener(new TempAuthFailureException());
                            // The pending future is not failed here; it is still open, so
                            // authenticate reuses it and its caller waits on the retry.
                            authenticate();
                        }
                    }
                });
            }

            @Override
            public void onStreamEstablished(final StreamEstablishedResult streamEstablishedResult) {
                final String streamId = streamEstablishedResult.getStreamId();
                _logger.debug("onStreamEstablished with streamId: {}", streamId);

                ExecutorUtils.onAppThread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (_lock) {
                            cancelWaitForBindResponse();

                            // The state and stream id are recorded before the readiness listeners
                            // and the future are notified, so anyone reacting to either sees
                            // AUTHENTICATED.
                            _state = State.AUTHENTICATED;
                            _streamStore.setStreamId(streamId);

                            _logger.debug("Firing idempotent, data readiness & authenticated listeners..");
                            fireDataReadinessListener();

                            _authenticationFuture.set(null);

                            // The transport is told the stream is active only after login
                            // completes.
                            _transportService.sendActive(_zeusService.getUserJid().getBareJid());
                        }
                    }
                });
            }

            @Override
            public void onStreamFailed(final StreamFailureInfo streamFailureInfo) {
                _logger.debug("onStreamFailed: {}", streamFailureInfo);

                ExecutorUtils.onAppThread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (_lock) {
                            cancelWaitForBindResponse();

                            markStateAsNotAuthenticatedIfStreamValid();

                            // INVALID_CREDS clears the stored id and fails with
                            // AuthFailureException without a retry. TEMP_AUTH_FAILURE and
                            // UNSUPPORTED_CLIENT keep the id and do not retry. Any other reason,
                            // including an absent one, clears the id, fails with
                            // AccountDisconnectedException and retries.
                            final LoginFailureReason reason = streamFailureInfo.getError().orNull();
                            assert _authenticationFuture != null;
                            if (reason == LoginFailureReason.INVALID_CREDS) {
                                _logger.debug("Raising auth-failure event");
                                _streamStore.clearStreamId();
                                final Throwable t = new AuthFailureException();
                                _authenticationFuture.setException(t);
                                fireCannotSendDataListener(t);
                            } else if (reason == LoginFailureReason.TEMP_AUTH_FAILURE) {
                                final Throwable t = new TempAuthFailureException();
                                _authenticationFuture.setException(t);
                                fireCannotSendDataListener(t);
                            } else if (reason == LoginFailureReason.UNSUPPORTED_CLIENT) {
                                final Throwable t = new AuthClientUnsupportedException();
                                _authenticationFuture.setException(t);
                                fireCannotSendDataListener(t);
                            } else {
                                if (reason == LoginFailureReason.STREAM_ID_REUSED) {
                                } else if (reason == LoginFailureReason.PUSH_TOKEN_REUSED) {
                                }

                                _streamStore.clearStreamId();
                                final Throwable t = new AccountDisconnectedException();
                                _authenticationFuture.setException(t);
                                fireCannotSendDataListener(t);

                                // The future was just failed, so this retry gets a fresh one from
                                // authenticate.
                                authenticate();
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * INVALID is kept; every other state falls back to NOT_AUTHENTICATED.
     */
    private void markStateAsNotAuthenticatedIfStreamValid() {
        if (!_state.equals(State.INVALID)) {
            _state = State.NOT_AUTHENTICATED;
        }
    }

    // We need to detect that the door ACKED our bind request to info that the stream has successfully opened
    // on the door.
    private void startWaitForBindResponse() {
        synchronized (_lock) {
            assert _bindResponseTimeoutFuture == null;
            // Fires 15 seconds after the start packet. If the state is still AUTHENTICATING, it
            // drops the transport if connected and then calls connect again.
            _bindResponseTimeoutFuture = ExecutorUtils.onBackgroundPoolAt(new Runnable() {
                @Override
                public void run() {
                    synchronized (_lock) {
                        // The null check covers a cancel that came while the timer was already
                        // starting: cancelWaitForBindResponse clears the field under the same
                        // lock, so the task then does nothing.
                        if (_state == State.AUTHENTICATING && _bindResponseTimeoutFuture != null) {
                            _logger.warn("Bind response timed out. Reconnecting to door.");
                            // Cleared before reconnecting so that later cancels and the next
                            // startWaitForBindResponse see no armed timer.
                            _bindResponseTimeoutFuture = null;

                            if (_transportService.isConnected()) {
                                _transportService.disconnect(new DoorRetryException("bindResponseTimedOut"));
                            }
                            _transportService.connect();
                        }
                    }
                }
            }, 15L /* timeout */, TimeUnit.SECONDS);
        }
    }

    private void cancelWaitForBindResponse() {
        synchronized (_lock) {
            if (_bindResponseTimeoutFuture != null) {
                // A timer that has already begun is not interrupted; clearing the field below
                // makes its run do nothing.
                _bindResponseTimeoutFuture.cancel(false);
                _bindResponseTimeoutFuture = null;
            }
        }
    }

    /**
     * Adapts the transport for the auth client: incoming packets and JSON are forwarded to the
     * listeners the client attaches.
     */
    private StreamAuthClient getStreamAuthClient(final StreamConfig streamConfig) {
        return new StreamAuthClient(
                new ITransport() {
                    @Override
                    public void attachPacketListener(final IPacketListener packetListener) {
                        _transportService.addPacketListener(packetListener::onPacketReceived);
                    }

                    @Override
                    public void attachJsonListener(final IJsonListener jsonListener) {
                        _transportService.addJsonListener(jsonListener::onJsonReceived);
                    }
                }
                , streamConfig
        );
    }

    public void init() {
        // Dummy
    }

    public static class AccountDisconnectedException extends Exception {
    }

    public static class AuthFailureException extends Exception {
    }

    public static class TempAuthFailureException extends Exception {
    }

    public static class AuthClientUnsupportedException extends Exception {
    }

    public enum State {
        NOT_AUTHENTICATED,
        AUTHENTICATING,
        AUTHENTICATED,
        INVALID
    }

    public interface StreamServiceDataReadinessListener {
        void onReadyToSendData();

        void onCannotSendData(Throwable t);
    }

    public interface GCMRegistrationTokenProvider {
        Optional<String> getGCMRegistrationId();
    }
}
