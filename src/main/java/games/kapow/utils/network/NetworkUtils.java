/*
 * Tracks connection state and classifies the current network. The connected/disconnected state is
 * cached: it is seeded from ConnectivityManager at construction and afterwards changes only
 * through networkStateChanged, which notifies listeners and networkChangeObservable. The
 * connection type, by contrast, is read live on each call. getNetworkInfo maps the Android and
 * telephony network types through two SparseArray tables built in the constructor, and
 * getNetworkType folds them into coarser NetworkType values.
 */
package games.kapow.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import games.kapow.utils.network.objects.MobileNetworkConnectionType;
import games.kapow.utils.network.objects.NetworkConnectionType;
import games.kapow.utils.network.objects.NetworkInfo;
import games.kapow.utils.network.objects.NetworkListener;
import games.kapow.utils.network.objects.NetworkState;
import games.kapow.utils.network.objects.NetworkType;

import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class NetworkUtils {

    private final Context context;
    private final TelephonyManager telephonyManager;

    /**
     * A PublishSubject emits only to current subscribers, so a late subscriber should read
     * getNetworkState for the present value.
     */
    public final PublishSubject<NetworkState> networkChangeObservable = PublishSubject.create();
    private SparseArray<MobileNetworkConnectionType> mobileNetworkConnectionTypeMap;
    private SparseArray<NetworkConnectionType> networkConnectionTypeMap;
    private NetworkState networkState;
    private final Set<NetworkListener> networkListeners = Collections.synchronizedSet(new HashSet<>());

    public NetworkUtils(Context context) {
        this.context = context;
        // The initial state comes from the live active network; after this it changes only via
        // networkStateChanged.
        networkState = getInitNetworkState(context);
        initializeMobileNetworkConnectionTypeMap();
        initializeNetworkConnectionTypeMap();
        // getCarrierName uses this instance, while getMobileNetworkConnectionType fetches its own
        // TelephonyManager on each call.
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public NetworkState getNetworkState() {
        return networkState;
    }

    public void addNetworkListener(NetworkListener networkListener) {
        // Locking the set explicitly matches the lock that networkStateChanged holds while
        // iterating, so registration waits for any notification in progress. Adding the same
        // listener again keeps only one copy.
        synchronized (networkListeners) {
            networkListeners.add(networkListener);
        }
    }

    public void removeNetworkListener(NetworkListener networkListener) {
        synchronized (networkListeners) {
            networkListeners.remove(networkListener);
        }
    }

    public void networkStateChanged(NetworkState newState) {
        // A call that repeats the cached state is ignored, so listeners and subscribers hear only
        // transitions.
        NetworkState oldState = networkState;
        if (oldState == null || oldState != newState) {
            networkState = newState;
            // Listeners run, and the subject emits, on the calling thread while the set is locked,
            // so a listener that blocks also holds up registration and removal.
            synchronized (networkListeners) {
                for (NetworkListener listener : networkListeners) {
                    listener.networkStateChanged(networkState);
                }

                networkChangeObservable.onNext(networkState);
            }
        }
    }

    /**
     * With no ConnectivityManager or no active network the result is OFFLINE. An Android type
     * missing from networkConnectionTypeMap gives OTHER with no mobile type set. A mapped type
     * also gets the telephony generation, even when it is WIFI.
     */
    public NetworkInfo getNetworkInfo() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo networkInfo =
                (connectivityManager == null) ? null : connectivityManager.getActiveNetworkInfo();
        NetworkInfo customInfo;
        if (networkInfo == null) {
            customInfo = new NetworkInfo(games.kapow.utils.network.objects.NetworkConnectionType.OFFLINE);
        } else {
            int networkType = networkInfo.getType();
            NetworkConnectionType retrievedCustomConnectionType = networkConnectionTypeMap.get(networkType);
            if (retrievedCustomConnectionType == null) {
                customInfo =
                        new NetworkInfo(games.kapow.utils.network.objects.NetworkConnectionType.OTHER);
            } else {
                customInfo = new NetworkInfo(retrievedCustomConnectionType);
                customInfo.setMobileNetworkConnectionType(getMobileNetworkConnectionType());
            }
        }
        return customInfo;
    }

    /**
     * True for WiMAX as well as Wi-Fi, since both map to WIFI.
     */
    public boolean isWifiConnected() {
        return getNetworkType() == NetworkType.WIFI;
    }

    /**
     * Falls back to OTHER when the telephony service is absent or its network type is not in the
     * table, so this never returns null.
     */
    private MobileNetworkConnectionType getMobileNetworkConnectionType() {

        final MobileNetworkConnectionType defaultMobileNetworkType = MobileNetworkConnectionType.OTHER;

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);

        if (telephonyManager == null) {
            return defaultMobileNetworkType;
        }

        int mobileNetworkType = telephonyManager.getNetworkType();
        MobileNetworkConnectionType retrievedCustomMobileNetworkConnectionType =
                mobileNetworkConnectionTypeMap.get(mobileNetworkType);
        if (retrievedCustomMobileNetworkConnectionType == null) {
            retrievedCustomMobileNetworkConnectionType = defaultMobileNetworkType;
        }

        return retrievedCustomMobileNetworkConnectionType;
    }

    /**
     * Reads the JVM's http.proxyHost system property, which is null when no proxy is set.
     */
    public static String getProxyHost() {
        return System.getProperty("http.proxyHost");
    }

    /**
     * Only the CONNECTED detailed state counts. CONNECTING, SUSPENDED or any other state, and a
     * missing active network, all start as Disconnected.
     */
    private static NetworkState getInitNetworkState(Context context) {

        NetworkState retValue = NetworkState.Disconnected;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            android.net.NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                android.net.NetworkInfo.DetailedState networkState = networkInfo.getDetailedState();
                if (networkState == android.net.NetworkInfo.DetailedState.CONNECTED) {
                    retValue = NetworkState.Connected;
                }
            }
        }
        return retValue;
    }

    /**
     * Folds Android network types into WIFI, MOBILE or OTHER. get returns null for unlisted types,
     * and getNetworkInfo turns that null into OTHER.
     */
    private void initializeNetworkConnectionTypeMap() {
        networkConnectionTypeMap = new SparseArray<>();
        networkConnectionTypeMap.put(ConnectivityManager.TYPE_BLUETOOTH, NetworkConnectionType.OTHER);
        // 8 is the hidden dummy connection type
        networkConnectionTypeMap.put(8, NetworkConnectionType.OTHER);
        networkConnectionTypeMap.put(ConnectivityManager.TYPE_ETHERNET, NetworkConnectionType.OTHER);
        networkConnectionTypeMap.put(ConnectivityManager.TYPE_WIFI, NetworkConnectionType.WIFI);
        networkConnectionTypeMap.put(ConnectivityManager.TYPE_WIMAX, NetworkConnectionType.WIFI);
        networkConnectionTypeMap.put(ConnectivityManager.TYPE_MOBILE, NetworkConnectionType.MOBILE);
        networkConnectionTypeMap.put(ConnectivityManager.TYPE_MOBILE_DUN, NetworkConnectionType.MOBILE);
        networkConnectionTypeMap.put(ConnectivityManager.TYPE_MOBILE_HIPRI, NetworkConnectionType.MOBILE);
        networkConnectionTypeMap.put(ConnectivityManager.TYPE_MOBILE_MMS, NetworkConnectionType.MOBILE);
        networkConnectionTypeMap.put(ConnectivityManager.TYPE_MOBILE_SUPL, NetworkConnectionType.MOBILE);
    }

    /**
     * Maps telephony network types to generation buckets: HSPA+ gets its own HSPAP bucket and
     * NETWORK_TYPE_UNKNOWN maps to OTHER. Unlisted types fall back to OTHER in
     * getMobileNetworkConnectionType.
     */
    private void initializeMobileNetworkConnectionTypeMap() {
        mobileNetworkConnectionTypeMap = new SparseArray<>();
        mobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_IDEN,
                MobileNetworkConnectionType.TWO_G);
        mobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_CDMA,
                MobileNetworkConnectionType.TWO_G);
        mobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_EDGE,
                MobileNetworkConnectionType.TWO_G);
        mobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_GPRS,
                MobileNetworkConnectionType.TWO_G);
        mobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_HSDPA,
                MobileNetworkConnectionType.THREE_G);
        mobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_0,
                MobileNetworkConnectionType.THREE_G);
        mobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_A,
                MobileNetworkConnectionType.THREE_G);
        mobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_B,
                MobileNetworkConnectionType.THREE_G);
        mobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_UMTS,
                MobileNetworkConnectionType.THREE_G);
        mobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_HSPA,
                MobileNetworkConnectionType.THREE_G);
        mobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_HSUPA,
                MobileNetworkConnectionType.THREE_G);
        mobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_EHRPD,
                MobileNetworkConnectionType.THREE_G);
        mobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_1xRTT,
                MobileNetworkConnectionType.THREE_G);
        mobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_HSPAP,
                MobileNetworkConnectionType.HSPAP);
        mobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_LTE,
                MobileNetworkConnectionType.FOUR_G);
        mobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_UNKNOWN,
                MobileNetworkConnectionType.OTHER);
    }

    /**
     * Answers from the cached state, which may lag behind the device; isCurrentlyConnected asks
     * ConnectivityManager instead.
     */
    public boolean isConnected() {
        return getNetworkState() == NetworkState.Connected;
    }

    public boolean isCurrentlyConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public String getCarrierName() {
        return telephonyManager.getNetworkOperatorName();
    }

    /**
     * OTHER connection types, such as Ethernet or Bluetooth, fall to the default branch and are
     * reported as CELLULAR.
     */
    public NetworkType getNetworkType() {
        final NetworkInfo info = getNetworkInfo();
        NetworkType networkType = null;
        switch (info.getNetworkConnectionType()) {
            case MOBILE:
                networkType = getMobileNetworkType(info.mobileNetworkConnectionType);
                break;
            case OFFLINE:
                networkType = NetworkType.OFFLINE;
                break;
            case WIFI:
                networkType = NetworkType.WIFI;
                break;
            default:
                networkType = NetworkType.CELLULAR;
                break;
        }
        return networkType;
    }

    /**
     * Only FOUR_G and THREE_G keep their generation; TWO_G, HSPAP and OTHER all become CELLULAR.
     * For example, an HSPA+ network reports CELLULAR, not THREE_G.
     */
    private NetworkType getMobileNetworkType(MobileNetworkConnectionType mobileConnectionType) {
        NetworkType retType;
        switch (mobileConnectionType) {
            case FOUR_G:
                retType = NetworkType.FOUR_G;
                break;
            case THREE_G:
                retType = NetworkType.THREE_G;
                break;
            default:
                retType = NetworkType.CELLULAR;
                break;
        }
        return retType;
    }
}
