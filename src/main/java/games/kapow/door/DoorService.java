/*
 * Manages one door connection on top of DoorClient. connect picks a ConnectionConfig for the
 * current network type and connects over RTLS or TLS, disconnect cancels retries and tears the
 * link down, and the send methods pass stanzas on only while the client reports connected. Events
 * from DoorClient arrive on a single protocol listener and are posted, each on the listener's own
 * executor, to transport state listeners and to stream listeners filtered by connection id. Some
 * connection failures record the config as failed, so the next connect hands it to
 * ConnectionConfigService, and they start ConnectionRetryManager. Connect, disconnect and the
 * failed-config update share one lock.
 */
package games.kapow.door;

import android.util.Pair;

import arda.utils.network.NetworkInfoProvider;

import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import games.kapow.utils.AppForegroundMonitor;

import io.reactivex.Single;

import java.nio.channels.AlreadyConnectedException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import lombok.EqualsAndHashCode;
import lombok.Value;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.rtls.client.RTLSClient;

import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.droid.door.DoorClient;
import to.talk.droid.door.config.Protocol;
import to.talk.droid.door.connection_config.ConnectionConfigService;
import to.talk.droid.door.connection_config.models.ConnectionConfig;
import to.talk.droid.door.event.IEventLogger;
import to.talk.droid.door.exceptions.DoorRetryException;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.utils.XMLUtils;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.Deferred;
import to.talk.utils.threading.ExecutorUtils;

public class DoorService implements ITransportStateHandler {

    private final static Logger _logger = LoggerFactory.getTrimmer(DoorService.class, "door");

    /**
     * Guards connect, disconnect and the read and write of _failedConfig, so a config marked
     * failed is seen by the next connect call.
     */
    private final Object _transactionalLock = new Object();

    /**
     * Android Pair equality compares both members, so the same listener added with two different
     * executors is held twice and notified twice.
     */
    private final CopyOnWriteArraySet<Pair<IStateListener, Executor>> _stateListeners = new CopyOnWriteArraySet<>();
    /**
     * A set add with a stream listener already present is dropped, so a listener registered for
     * connection "a" and then for "b" stays bound to "a" until it is removed.
     */
    private final CopyOnWriteArraySet<DoorStreamListener> _streamListeners = new CopyOnWriteArraySet<>();
    private final DoorClient _doorClient;

    private final AppForegroundMonitor _appForegroundMonitor;
    private final ConnectionConfigService _connectionConfigService;

    /**
     * Last config that failed while the network was reported up; null until the first such
     * failure, and only written by checkForFailedConfiguration.
     */
    @Nullable
    private ConnectionConfig _failedConfig;
    private final RTLSClient _rtlsClient;

    /**
     * Holds the wrapper built by getEventLogger, or null when no logger was given; it is passed to
     * DoorClient on every connect attempt.
     */
    @Nullable
    private IEventLogger _eventLogger;

    // Equality is by stream listener only, so removal works without executor and connection id
    @Value
    @EqualsAndHashCode(of = "streamListener")
    private static class DoorStreamListener {
        private IStreamListener streamListener;
        private Executor executor;
        private String connectionId;
    }

    private final NetworkInfoProvider _networkInfoProvider;
    private final XMLUtils _xmlUtils;
    private final ConnectionRetryManager _retryManager;

    public DoorService(
            DoorClient doorClient,
            NetworkInfoProvider networkInfoProvider,
            IEventLogger eventLogger,
            AppForegroundMonitor appForegroundMonitor,
            ConnectionConfigService connectionConfigService,
            RTLSClient rtlsClient) {

        _doorClient = doorClient;
        _appForegroundMonitor = appForegroundMonitor;
        _connectionConfigService = connectionConfigService;
        _rtlsClient = rtlsClient;
        _eventLogger = getEventLogger(networkInfoProvider, eventLogger);

        // This single listener is registered once, and every DoorClient event reaches state and
        // stream listeners through it.
        _doorClient.addListener(getProtocolListener());

        _networkInfoProvider = networkInfoProvider;
        _xmlUtils = new XMLUtils();
        // The monitor receives this service and the foreground monitor; no reference to it is kept
        // in this class.
        new BackgroundDisconnectionMonitor(this, appForegroundMonitor);
        _retryManager = new ConnectionRetryManager(this, appForegroundMonitor);
    }

    /**
     * Wraps the given logger so every event also carries the provider's network properties; with a
     * null logger there is nothing to wrap and null is returned.
     */
    @Nullable
    private static IEventLogger getEventLogger(NetworkInfoProvider networkInfoProvider, @Nullable IEventLogger event) {

        if (event == null) {
            return null;
        }

        return new IEventLogger() {
            @Override
            public void logEvent(String eventName, long eventDuration, Map<String, String> customProperties) {
                // A missing map is replaced by a small new one; a map that is given is filled in
                // place, so the caller's own map gains the network entries.
                if (customProperties == null) {
                    customProperties = new HashMap<>(4);
                }

                // Network properties are put after the caller's entries, so on a shared key the
                // network value wins.
                customProperties.putAll(networkInfoProvider.getNetworkProperties());
                event.logEvent(eventName, eventDuration, customProperties);
            }
        };
    }

    @Override
    public ListenableFuture<Void> connect() {
        synchronized (_transactionalLock) {
            //if already connected, don't do anything but cry.
            if (!_doorClient.isDisconnected()) {
                // Any state other than disconnected, including fully connected, fails at once
                // without touching the retry manager or the failed config.
                return Futures.immediateFailedFuture(new Throwable("Door is already connecting"));
            }

            _logger.info("Connecting to door");

            // get the current connection config
            ConnectionConfig currentConfig = _connectionConfigService.getConnectionConfig(
                    _failedConfig,
                    _networkInfoProvider.getNetworkInfo().getNetworkConnectionType());

            // The config was chosen from the last failed config, null at first, together with the
            // current network connection type.
            _logger.debug("Current config is : {} ", currentConfig);

            final ListenableFuture<Void> future;
            // Only Protocol.RTLS goes through the RTLS client; every other protocol value takes
            // the TLS path.
            if (currentConfig.getProtocol() == Protocol.RTLS) {
                _logger.debug("Proceed with RTLS using config: {}", currentConfig);
                future = _doorClient.connectThroughRTLS(_eventLogger, currentConfig, _rtlsClient);
            } else {
                _logger.debug("Proceed with TLS using config: {}", currentConfig);
                future = _doorClient.connectThroughTLS(_eventLogger, currentConfig);
            }

            // Callers receive this future rather than the client's; it is linked to the client's
            // future through Deferred.chain below.
            SettableFuture<Void> returnThis = SettableFuture.create();
            CrashOnExceptionFutures.addCallback(future, new FutureCallback<Void>() {
                @Override
                public void onSuccess(@Nullable Void result) {
                    _logger.debug("Connected to door through config : {} ", currentConfig);
                }

                @Override
                public void onFailure(Throwable t) {
                    // A failed attempt may mark this config as failed, then starts retrying unless
                    // a retry run is already active, so repeated failures do not start a second
                    // run.
                    _logger.debug("Door connection failed:" + "{}.", t.getMessage(), t);
                    checkForFailedConfiguration(t, currentConfig);
                    if (!_retryManager.isRetrying()) _retryManager.startRetrying();
                }
            });

            // The logging callback is attached to the client's future directly, while returnThis
            // is linked to it through Deferred.chain on the single-threaded app executor.
            Deferred.chain(returnThis, future, ExecutorUtils.getSingleThreadedAppExecutor());

            return returnThis;
        }
    }

    @Override
    public Single<Boolean> disconnect(Exception reason) {
        synchronized (_transactionalLock) {
            _logger.info("Disconnecting door:{}", reason);
            // Retries are cancelled inside the lock and before the client disconnect is requested.
            _retryManager.cancelRetrial();
          _networkInfoProvider.disableNwBroadcastReceiver();

            // Single.fromFuture waits on the client's future when subscribed, emitting its result
            // or failing with its exception.
            return Single.fromFuture(_doorClient.disconnect(reason));
        }
    }

    public boolean isConnected() {
        return _doorClient.isConnected();
    }

    public boolean isAuthenticated() {
        return _doorClient.isAuthenticated();
    }

    /**
     * The packet is serialized to XML only after the connection check and is sent with no envelope
     * method; when not connected a new failed future is returned instead.
     */
    ListenableFuture<Void> sendPacket(String connectionId, final IPacket packet, DoorEnvelopeType type, String flowId) {

        if (!isConnected()) {
            return getNotConnectedFuture();
        }

        String stanzaString = _xmlUtils.toXML(packet);
        return sendStringStanza(connectionId, stanzaString, type, null, flowId);
    }

    ListenableFuture<Void> sendStringStanza(
            String connectionId,
            String stanzaString,
            DoorEnvelopeType type,
            @Nullable String doorEnvelpeMethod,
            String flowId) {

        // Checked again here because this method is also called directly, not only through
        // sendPacket.
        if (!isConnected()) {
            return getNotConnectedFuture();
        }

        return _doorClient.sendPacket(connectionId, stanzaString, type, doorEnvelpeMethod, flowId);
    }

    /**
     * Sends a json start stanza to the given jid.
     * @param fullJid
     * @param jsonStanza
     * @param flowId
     * @return The result string of the start, or a failed future when not connected.
     */
    ListenableFuture<String> sendStart(String fullJid, String jsonStanza, String flowId) {

        if (!isConnected()) {
            // Transforming a failed future passes its failure through, so the function returning
            // null never runs and callers see the same "Door not Connected" exception.
            return Futures.transform(getNotConnectedFuture(), new Function<Void, String>() {
                @Override
                public String apply(@Nullable Void input) {
                    return null;
                }
            });
        }

        return _doorClient.sendStart(fullJid, jsonStanza, flowId);
    }

    public void addTransportStateListener(IStateListener listener, Executor executor) {
        _stateListeners.add(Pair.create(listener, executor));
    }

    void addStreamListener(IStreamListener streamListener, Executor executor, String connectionid) {
        _streamListeners.add(new DoorStreamListener(streamListener, executor, connectionid));
    }

    void removeStreamListener(IStreamListener streamListener) {
        // The null executor and connection id in this probe are never read, since the set compares
        // entries by stream listener alone.
        _streamListeners.remove(new DoorStreamListener(streamListener, null, null));
    }

    private DoorClient.DoorListener getProtocolListener() {
        return new DoorClient.DoorListener() {

            @Override
            public void onBytesReceived(String connectionId, DoorEnvelopeType type, byte[] data) {
                fireOnBytesReceived(connectionId, type, data);
            }

            @Override
            public void onConnected(boolean isAuthenticated) {
                _logger.info("Door Connected : {}", isAuthenticated);

                // An authenticated connection ends any retry run and fires only onAuthenticated;
                // an unauthenticated one fires only onConnected, so one callback never produces
                // both.
                if (isAuthenticated) {
                    _retryManager.cancelRetrial();
                    fireOnAuthenticated();
                } else {
                    fireOnConnected();
                }

            }

            @Override
            public void onAlert(String message) {
                _logger.warn("Alert received : {} , clearing connection config store & reconnecting.", message);
            }

            @Override
            public void onDisconnected(Exception reason, ConnectionConfig connectionConfig) {
                _logger.info("Door disconnected with reason: {}", reason.getLocalizedMessage(), reason);
                // Retry and failed-config marking happen only while the app is in the foreground
                // and only for DoorRetryException; any other reason, or any reason in the
                // background, only notifies listeners.
                if(_appForegroundMonitor.isInForeground()) {
                    if (reason instanceof DoorRetryException) {
                        checkForFailedConfiguration(reason, connectionConfig);
                        _retryManager.startRetrying();
                    }

                }
                // State listeners hear about every disconnect, whatever the reason or foreground
                // state.
                fireOnDisconnected();
            }

            @Override
            public void onEndReceived(String connectionId, String reason) {
                _logger.info("Door received end with reason: {}", reason);
                fireOnEnd(connectionId);
            }

            @Override
            public void onErrorReceived(String connectionId, String reason) {
                _logger.info("Door received error with reason: {} for connection id {}", reason, connectionId);
                fireOnError(connectionId);
            }
        };
    }

    /**
     * Marks the config failed only when the failure is not AlreadyConnectedException, the provider
     * last reported connectivity, and the client is now disconnected; a failure while offline
     * leaves _failedConfig unchanged.
     */
    private void checkForFailedConfiguration(Throwable t, ConnectionConfig connectionConfig){
        synchronized (_transactionalLock) {
            //if we fail to connect to door when both network is available and Already connected is not thrown as an exception.
            if(!(t instanceof AlreadyConnectedException)
                    && _networkInfoProvider.getLatestIsConnectedState()
                    && _doorClient.isDisconnected()) {

                _logger.warn("Door connection failed in spite of connectivity for config : {} throwable :{}", connectionConfig, t);
                _failedConfig = connectionConfig;
            }
        }
    }

    /**
     * Each call is queued on that listener's own executor inside a CrashOnExceptionRunnable,
     * rather than run on the DoorClient callback.
     */
    private void fireOnConnected() {
        for (final Pair<IStateListener, Executor> l : _stateListeners) {
            l.second.execute(new CrashOnExceptionRunnable() {

                @Override
                public void onRun() {
                    l.first.onConnected();
                }
            });
        }
    }

    /**
     * A task is posted for every stream listener and the connection id is compared inside it, so
     * only listeners registered for "c1" receive bytes tagged "c1"; each matching listener gets
     * the same byte array.
     */
    private void fireOnBytesReceived(final String connectionId, final DoorEnvelopeType type, final byte[] bytes) {
        for (final DoorStreamListener l : _streamListeners) {
            l.getExecutor().execute(new CrashOnExceptionRunnable() {

                @Override
                public void onRun() {
                    if (l.getConnectionId().equals(connectionId)) {
                        l.getStreamListener().onBytesReceived(bytes, type);
                    }
                }
            });
        }
    }

    private void fireOnAuthenticated() {
        for (final Pair<IStateListener, Executor> l : _stateListeners) {
            l.second.execute(new CrashOnExceptionRunnable() {

                @Override
                public void onRun() {
                    l.first.onAuthenticated();
                }
            });
        }
    }

    private void fireOnDisconnected() {
        for (final Pair<IStateListener, Executor> l : _stateListeners) {
            l.second.execute(new CrashOnExceptionRunnable() {

                @Override
                public void onRun() {
                    l.first.onDisconnected();
                }
            });
        }
    }

    /**
     * Same per-task connection id filter as for bytes; the error reason is only logged and is not
     * passed to the listener.
     */
    private void fireOnError(final String connectionId) {
        for (final DoorStreamListener l : _streamListeners) {
            l.getExecutor().execute(new CrashOnExceptionRunnable() {

                @Override
                public void onRun() {
                    if (l.getConnectionId().equals(connectionId)) {
                        l.getStreamListener().onErrorReceived();
                    }
                }
            });
        }
    }

    /**
     * Same per-task connection id filter; the end reason is only logged and is not passed to the
     * listener.
     */
    private void fireOnEnd(final String connectionId) {
        for (final DoorStreamListener l : _streamListeners) {
            l.getExecutor().execute(new CrashOnExceptionRunnable() {

                @Override
                public void onRun() {
                    if (l.getConnectionId().equals(connectionId)) {
                        l.getStreamListener().onEndReceived();
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh failed future on each call, so callbacks added by one caller never attach to
     * another caller's future.
     */
    private static ListenableFuture<Void> getNotConnectedFuture() {
        SettableFuture<Void> notConnectedFuture = SettableFuture.create();
        notConnectedFuture.setException(new RuntimeException("Door not Connected"));
        return notConnectedFuture;
    }

}
