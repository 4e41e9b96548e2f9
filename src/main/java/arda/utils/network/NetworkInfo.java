/*
 * Holds one snapshot of network details that NetworkUtils builds on every refresh: the connection
 * category, the mobile generation, the platform's detailed state, the DNS servers and the HTTP
 * proxy host and port. NetworkUtils derives connected or disconnected from the detailed state and
 * reads the other values to build its property map. There are no setters, so each refresh creates
 * a new instance instead of changing an existing one.
 */
package arda.utils.network;

import java.util.List;

import games.kapow.utils.network.objects.MobileNetworkConnectionType;
import games.kapow.utils.network.objects.NetworkConnectionType;

public class NetworkInfo {
    private NetworkConnectionType _networkConnectionType;
    /**
     * NetworkUtils can pass null here when the connection is not mobile and the telephony network
     * type has no entry in its map.
     */
    private MobileNetworkConnectionType _mobileNetworkConnectionType;
    /**
     * The constructor always overwrites this initial value, so a null argument leaves the field
     * null rather than DISCONNECTED.
     */
    private android.net.NetworkInfo.DetailedState _detailedState = android.net.NetworkInfo.DetailedState.DISCONNECTED;
    /**
     * Stored as given. NetworkUtils supplies a list with null, empty and duplicate entries already
     * dropped.
     */
    private List<String> _dnsServers;
    /**
     * Host and port come from the http.proxyHost and http.proxyPort system properties and are null
     * when those are unset.
     */
    private String _proxyHost;
    private String _proxyPort;

    public NetworkInfo(NetworkConnectionType networkConnectionType,
                       MobileNetworkConnectionType customMobileNetworkType,
                       android.net.NetworkInfo.DetailedState detailedState,
                       List<String> dnsServers,
                       String proxyHost,
                       String proxyPort) {
        _networkConnectionType = networkConnectionType;
        _mobileNetworkConnectionType = customMobileNetworkType;
        _detailedState = detailedState;
        _dnsServers = dnsServers;
        _proxyHost = proxyHost;
        _proxyPort = proxyPort;
    }

    public android.net.NetworkInfo.DetailedState getDetailedState() {
        return _detailedState;
    }

    public NetworkConnectionType getNetworkConnectionType() {
        return _networkConnectionType;
    }

    public MobileNetworkConnectionType getMobileNetworkConnectionType() {
        return _mobileNetworkConnectionType;
    }

    @Override
    public String toString() {
        return "NetworkInfo{" +
                "_networkConnectionType=" + _networkConnectionType +
                ", _mobileNetworkConnectionType=" + _mobileNetworkConnectionType +
                ", _detailedState=" + _detailedState +
                ", _dnsServers=" + _dnsServers +
                ", _proxyHost='" + _proxyHost + '\'' +
                ", _proxyPort='" + _proxyPort + '\'' +
                '}';
    }

    public List<String> getDnsServers() {
        return _dnsServers;
    }

    public String getProxyHost() {
        return _proxyHost;
    }

    public String getProxyPort() {
        return _proxyPort;
    }
}
