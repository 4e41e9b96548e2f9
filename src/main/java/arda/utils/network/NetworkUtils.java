/*
 * Tracks whether the device is online and describes its active network, caching the result in a
 * process-wide singleton. setNetworkState builds a snapshot through setNetworkInfo from
 * ConnectivityManager and TelephonyManager, translating platform type codes through two
 * SparseArrays. It stores the snapshot and a Connected/Disconnected state, and raises an event on
 * a background thread when that state changes. ConnectivityBroadcastReceiver refreshes the cache
 * while its manifest component is enabled; once it is disabled, every getter recomputes first.
 * createInstance must run before the receiver or getInstance can have any effect.
 */
package arda.utils.network;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import games.kapow.utils.network.objects.MobileNetworkConnectionType;
import games.kapow.utils.network.objects.NetworkConnectionType;
import games.kapow.utils.network.objects.NetworkState;

import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;

public class NetworkUtils implements NetworkInfoProvider {
    private final Logger _logger = LoggerFactory.getTrimmer(NetworkUtils.class, "network");
    /**
     * volatile so a thread calling getInstance sees the instance that createInstance assigns under
     * the lock.
     */
    private static volatile NetworkUtils _instance;
    private final Context _context;
    /**
     * Stays null until the constructor's first setNetworkState. That first comparison therefore
     * always differs and fires an event.
     */
    private volatile NetworkState _networkState;
    private volatile NetworkInfo _networkInfo;
    /**
     * Mirrors the receiver component's enabled setting and decides whether getters may trust the
     * cached state.
     */
    private volatile boolean _isNwBroadcastRcvrEnabled;

    /**
     * Translate ConnectivityManager and TelephonyManager type codes into the app's own enums; both
     * are filled in the constructor before any lookup.
     */
    private SparseArray<NetworkConnectionType> mNetworkConnectionTypeMap;
    private SparseArray<MobileNetworkConnectionType> mMobileNetworkConnectionTypeMap;

    // Network state related:
    private final Event<NetworkState> _networkStateEvent = new Event<>("network-state");

    // Transactional locks for synchronizing network state checks plus broadcast receiver's access:
    private final Object _transactionalLock = new Object();
    /**
     * Static lock shared by createInstance, disableNwBroadcastReceiver and
     * updateNetworkStateIfValueStale. updateNetworkStateIfValueStale takes this lock and then
     * _transactionalLock inside setNetworkState, so new code should keep that order.
     */
    private static final Object _txnlLockBroadcastRcvr = new Object();
    /**
     * A single thread delivers state events one at a time in the order they were submitted.
     */
    private ScheduledExecutorService _executorServiceForListeners = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactoryBuilder()
                    .setNameFormat("nw-state-listener-%d").build());

    /**
     * Order matters: both maps must exist before setNetworkState, because setNetworkInfo looks up
     * types in them, and the receiver flag is resolved first so the first refresh logs it.
     */
    private NetworkUtils(Context context, boolean isNWBroadcastRcvrEnabledInManifest) {
        _context = context;
        initializeNetworkConnectionTypeMap();
        initializeMobileNetworkConnectionTypeMap();
        initNWBroadcasterEnabledState(isNWBroadcastRcvrEnabledInManifest);
        _logger.debug("isNWBroadcastRcvrEnabled:{}", _isNwBroadcastRcvrEnabled);
        // Check current network state set by the android platform & cache it:
        setNetworkState();
    }

    /**
     * Converts the component's runtime setting into the boolean flag; only the DEFAULT setting
     * falls back to the manifest value passed in.
     */
    private void initNWBroadcasterEnabledState(boolean isNWBroadcastRcvrEnabledInManifest) {
        int nwBroadcastRcvrState = getNWBroadcastRcvrState();
        switch (nwBroadcastRcvrState) {
            case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT: {
                // Set as per the toggle in the apk's manifest file:
                _isNwBroadcastRcvrEnabled = isNWBroadcastRcvrEnabledInManifest;
                break;
            }
            case PackageManager.COMPONENT_ENABLED_STATE_ENABLED: {
                // Explicitly enabled at runtime:
                _isNwBroadcastRcvrEnabled = true;
                break;
            }
            // Covers COMPONENT_ENABLED_STATE_DISABLED and every other value the package manager
            // can return, such as the user-disabled states.
            default: {
                // Explicitly disabled at runtime:
                _isNwBroadcastRcvrEnabled = false;
            }
        }
    }

    private void logDNSInfo() {
        ArrayList<String> servers = getDNSServers();
        _logger.debug("DNS Servers:{}", servers);
    }

    /**
     * * Attemps to get the DNS Servers as seen by the system
     * PS: API are not present in the SDK, used introspecting the SystemProperties object
     *
     * @return the list of ips that are seen as dns servers by the system
     */
    private ArrayList<String> getDNSServers() {
        // Reads the four net.dnsN system properties by reflection, skipping null, empty and
        // repeated values. For example, dns1 "a", dns2 "a", dns3 "" and dns4 "b" give [a, b].
        ArrayList<String> res;
        try {
            String ServiceManager = "android.os.SystemProperties";
            Class<?> SystemProperties = Class.forName(ServiceManager);
            Method get = SystemProperties.getMethod("get", String.class);

            String[] sysProps = new String[]{"net.dns1", "net.dns2", "net.dns3", "net.dns4"};
            res = new ArrayList<>(sysProps.length);
            for (String sysProp : sysProps) {
                // The receiver is null because the reflected get method is static.
                String value = (String) get.invoke(null, sysProp);
                if (value == null || value.isEmpty() || res.contains(value)) {
                    continue;
                }
                res.add(value);
            }
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            _logger.warn("Failed to fetch DNS Servers:{}", e);
            // On any reflection failure the result is an empty list, never null, so callers can
            // call toString on it.
            res = new ArrayList<>(0);
        }

        return res;
    }

    private void logProxyHosts() {
        _logger.debug("ProxyHost:{}, ProxyPort:{}", getProxyHost(), getProxyPort());
    }

    /**
     * Both proxy getters return null when the JVM property is unset.
     */
    private static String getProxyPort() {
        return System.getProperty("http.proxyPort");
    }

    private static String getProxyHost() {
        return System.getProperty("http.proxyHost");
    }

    // Returns the shared network info provider, creating it on first use.
    public static NetworkInfoProvider getNetworkInfoProvider(Context context,
                                                             boolean isNwBroadcastRcvrEnabledInManifest) {
        // Check-then-create; createInstance checks again under its lock, so concurrent callers
        // still share one instance. Once an instance exists, later context and flag arguments are
        // ignored.
        if (null == NetworkUtils.getInstance()) {
            NetworkUtils.createInstance(context, isNwBroadcastRcvrEnabledInManifest);
        }
        return NetworkUtils.getInstance();
    }

    @Override
    public void disableNwBroadcastReceiver() {
        // Deactivate the connectivity broadcast receiver once; later calls find it already disabled.
        synchronized (_txnlLockBroadcastRcvr) {
            _logger.info("Disabling connectivityBroadcastReceiver. _isNwBroadcastRcvrEnabled:{}", _isNwBroadcastRcvrEnabled);
            // The flag guard makes repeat calls no-ops, and clearing it makes every later getter
            // recompute the state.
            if (_isNwBroadcastRcvrEnabled) {
                // DONT_KILL_APP asks the package manager not to kill the app process when the
                // component setting changes.
                setNWBroadcastRcvrState(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                _isNwBroadcastRcvrEnabled = false;
            }
        }
    }

    private void setNWBroadcastRcvrState(int newState, int flags) {
        ComponentName receiver = new ComponentName(_context, ConnectivityBroadcastReceiver.class);

        PackageManager pm = _context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, newState, flags);
    }

    private int getNWBroadcastRcvrState() {
        ComponentName receiver = new ComponentName(_context, ConnectivityBroadcastReceiver.class);

        PackageManager pm = _context.getPackageManager();

        // Returns DEFAULT when nothing was changed at runtime, which is why the manifest flag has
        // to be supplied separately.
        return pm.getComponentEnabledSetting(receiver);
    }

    /*
        Initializer methods.
     */
    static void createInstance(Context context, boolean isNWBroadcastRcvrEnabledInManifest) {
        synchronized (_txnlLockBroadcastRcvr) {
            // Second null check under the lock, so two racing first calls construct only one
            // instance.
            if (null == _instance) {
                _instance = new NetworkUtils(context, isNWBroadcastRcvrEnabledInManifest);
            }
        }
    }

    static NetworkUtils getInstance() {
        return _instance;
    }

    /**
     * Recomputes first when the receiver is disabled; otherwise it returns the value the receiver
     * last cached.
     */
    public NetworkState getNetworkState() {
        updateNetworkStateIfValueStale();
        return _networkState;
    }

    @Override
    public NetworkInfo getNetworkInfo() {
        updateNetworkStateIfValueStale();
        return _networkInfo;
    }

    private void updateNetworkStateIfValueStale() {
        // Without the broadcast receiver the cached state is not kept up to date, so recompute it.
        synchronized (_txnlLockBroadcastRcvr) {
            // Held under the broadcast lock so the flag cannot flip between this check and the
            // refresh.
            if (!_isNwBroadcastRcvrEnabled) {
                setNetworkState();
            }
        }
    }

    // Serves the cached state when the broadcast receiver keeps it updated, else recomputes it.
    public boolean getCachedIsConnectedState() {
        return (getNetworkState() == NetworkState.Connected);
    }

    @Override
    public boolean getLatestIsConnectedState() {
        // Always refreshes. With the receiver disabled, getCachedIsConnectedState refreshes a
        // second time through getNetworkState.
        setNetworkState();
        return getCachedIsConnectedState();
    }

    @Override
    public Map<String, String> getNetworkProperties() {
        HashMap<String, String> customProperties = new HashMap<>(4);
        NetworkInfo networkInfo = getNetworkInfo();
        // Unset proxy properties produce "null:null".
        String proxy = "" + networkInfo.getProxyHost() + ":" + networkInfo.getProxyPort();
        // getDNSServers never returns null, so this call cannot throw on a missing list.
        String dnsServers = networkInfo.getDnsServers().toString();
        // Read directly rather than through getNetworkState. getNetworkInfo above has already
        // refreshed it when the receiver is disabled, and the constructor always sets it.
        String networkState = _networkState.name();
        String conectionType;

        // Mobile connections report their generation, for example "FOUR_G"; all others report
        // their category, for example "WIFI". Both values are non-null here because setNetworkInfo
        // falls back to OTHER.
        if (networkInfo.getNetworkConnectionType() == NetworkConnectionType.MOBILE) {
            conectionType = String.valueOf(networkInfo.getMobileNetworkConnectionType().name());
        } else {
            conectionType = String.valueOf(networkInfo.getNetworkConnectionType());
        }

        customProperties.put("dnsServers", dnsServers);
        customProperties.put("proxyServer", proxy);
        customProperties.put("networkState", networkState);
        customProperties.put("connectionType", conectionType);

        return customProperties;
    }

    /**
     * Starts from a fallback snapshot of OTHER, OTHER and IDLE, which is used when there is no
     * connectivity service or no active network. Because IDLE is not CONNECTED, that case resolves
     * to Disconnected.
     */
    private NetworkInfo setNetworkInfo() {
        ArrayList<String> dnsServers = getDNSServers();
        NetworkInfo info = new NetworkInfo(NetworkConnectionType.OTHER,
                MobileNetworkConnectionType.OTHER,
                android.net.NetworkInfo.DetailedState.IDLE,
                dnsServers,
                getProxyHost(),
                getProxyPort());

        ConnectivityManager connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            android.net.NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (null != networkInfo) {
                int androidNetworkType = networkInfo.getType();
                NetworkConnectionType customNetworkType = mNetworkConnectionTypeMap.get(androidNetworkType);
                // Any platform type code not listed in the map becomes OTHER.
                if (customNetworkType == null) {
                    customNetworkType = NetworkConnectionType.OTHER;
                }

                TelephonyManager telephonyManager = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
                // The telephony type is read even on Wi-Fi, so a non-mobile snapshot can still
                // carry a mobile generation, or null when that code is unmapped.
                int androidMobileNetworkType = telephonyManager.getNetworkType();
                MobileNetworkConnectionType customMobileNetworkType = mMobileNetworkConnectionTypeMap.get(androidMobileNetworkType);
                // Only mobile connections are guaranteed a non-null generation, which
                // getNetworkProperties relies on when it calls name().
                if (customNetworkType == NetworkConnectionType.MOBILE && customMobileNetworkType == null) {
                    customMobileNetworkType = MobileNetworkConnectionType.OTHER;
                }

                android.net.NetworkInfo.DetailedState detailedState = networkInfo.getDetailedState();

                dnsServers = getDNSServers();

                info = new NetworkInfo(customNetworkType,
                        customMobileNetworkType,
                        detailedState,
                        dnsServers,
                        getProxyHost(),
                        getProxyPort());
            }
        }

        // Written while the caller holds _transactionalLock; being volatile, it is visible to
        // getNetworkInfo on other threads.
        _networkInfo = info;
        return info;
    }

    /**
     * Only DetailedState.CONNECTED counts as Connected; states such as CONNECTING or SUSPENDED
     * give Disconnected. The lock serialises refreshes coming from the receiver, the getters and
     * the constructor.
     */
    public void setNetworkState() {
        synchronized (_transactionalLock) {
            NetworkState newState = NetworkState.Disconnected;
            NetworkInfo networkInfo = setNetworkInfo();
            android.net.NetworkInfo.DetailedState networkState = networkInfo.getDetailedState();
            if (networkState == android.net.NetworkInfo.DetailedState.CONNECTED) {
                newState = NetworkState.Connected;
            }
            NetworkState oldState = _networkState;
            _logger.debug("Old n/w state:{}, New n/w state:{}, New n/w info:{}, isNwBroadcastRcvrEnabled:{}",
                    oldState, newState, networkInfo, _isNwBroadcastRcvrEnabled);
            // An event fires only on a real transition, so repeated broadcasts with an unchanged
            // state stay silent.
            if (oldState != newState) {
                // Cache nw state & raise a network state changed event:
                _networkState = newState;
                fireNetworkStateEvent(newState); // for listeners
            }

            //Print all the available network interfaces
            logNetworkInterfaceInfo(newState);

            // Log DNS servers:
            logDNSInfo();

            logProxyHosts();
        }
    }

    /**
     * Submitting to the executor makes listeners run off the caller's thread, after
     * _transactionalLock has been released.
     */
    private void fireNetworkStateEvent(final NetworkState newState) {
        _executorServiceForListeners.submit(new CrashOnExceptionRunnable() {
            @Override
            public void onRun() {
                _networkStateEvent.raiseEvent(newState);
            }
        });
    }

    /**
     * Lists interfaces only while connected; a SocketException ends the listing without logging.
     */
    private void logNetworkInterfaceInfo(NetworkState networkState) {
        if (networkState == NetworkState.Connected) {
            try {
                for (Enumeration<NetworkInterface> items = NetworkInterface.getNetworkInterfaces(); items.hasMoreElements(); ) {
                    NetworkInterface networkInterface = items.nextElement();
                    // Down and loopback interfaces are left out of the log.
                    if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                        _logger.debug("ip address:{}, n/w interface:{}", getIPAddressFromNetworkInterface(networkInterface),
                                networkInterface.toString());
                    }
                }
            } catch (SocketException ex) {
            }
        }
    }

    /**
     * Returns the first address that is neither link-local nor loopback, or null when the
     * interface has none.
     */
    private static String getIPAddressFromNetworkInterface(NetworkInterface networkInterface) {
        String ipAddress = null;
        for (Enumeration<InetAddress> items = networkInterface.getInetAddresses(); items.hasMoreElements(); ) {
            InetAddress item = items.nextElement();

            // Return the first address that is neither link-local nor loopback:
            if (!item.isLinkLocalAddress() && !item.isLoopbackAddress()) {
                ipAddress = item.getHostAddress();
                break;
            }
        }

        return ipAddress;
    }

    /*
        Internal methods.
     */

    private void initializeNetworkConnectionTypeMap() {
        // Groups Bluetooth, dummy and Ethernet under OTHER and WiMAX under WIFI. Every TYPE_MOBILE
        // variant maps to MOBILE.
        mNetworkConnectionTypeMap = new SparseArray<>();
        mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_BLUETOOTH, NetworkConnectionType.OTHER);
        mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_DUMMY, NetworkConnectionType.OTHER);
        mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_ETHERNET, NetworkConnectionType.OTHER);
        mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_WIFI, NetworkConnectionType.WIFI);
        mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_WIMAX, NetworkConnectionType.WIFI);
        mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_MOBILE, NetworkConnectionType.MOBILE);
        mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_MOBILE_DUN, NetworkConnectionType.MOBILE);
        mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_MOBILE_HIPRI, NetworkConnectionType.MOBILE);
        mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_MOBILE_MMS, NetworkConnectionType.MOBILE);
        mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_MOBILE_SUPL, NetworkConnectionType.MOBILE);
    }

    private void initializeMobileNetworkConnectionTypeMap() {
        // Maps each radio technology to a generation bucket; HSPAP is counted as FOUR_G, and 1xRTT
        // and the EVDO types as THREE_G.
        mMobileNetworkConnectionTypeMap = new SparseArray<>();
        mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_IDEN, MobileNetworkConnectionType.TWO_G);
        mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_GPRS, MobileNetworkConnectionType.TWO_G);
        mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_EDGE, MobileNetworkConnectionType.TWO_G);
        mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_CDMA, MobileNetworkConnectionType.TWO_G);
        mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_HSPA, MobileNetworkConnectionType.THREE_G);
        mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_UMTS, MobileNetworkConnectionType.THREE_G);
        mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_HSDPA, MobileNetworkConnectionType.THREE_G);
        mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_HSPAP, MobileNetworkConnectionType.FOUR_G);
        mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_1xRTT, MobileNetworkConnectionType.THREE_G);
        mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_0, MobileNetworkConnectionType.THREE_G);
        mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_A, MobileNetworkConnectionType.THREE_G);
        mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_B, MobileNetworkConnectionType.THREE_G);
        mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_LTE, MobileNetworkConnectionType.FOUR_G);
        mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_HSUPA, MobileNetworkConnectionType.THREE_G);
        mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_EHRPD, MobileNetworkConnectionType.THREE_G);
        // NETWORK_TYPE_UNKNOWN maps to OTHER. Other unlisted codes return null from the lookup
        // instead.
        mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_UNKNOWN, MobileNetworkConnectionType.OTHER);
    }
}
