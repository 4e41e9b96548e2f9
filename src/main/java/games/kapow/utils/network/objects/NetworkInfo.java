/*
 * Pairs a connection's broad kind, given to the constructor, with a cellular generation that stays
 * null until setMobileNetworkConnectionType is called.
 */
package games.kapow.utils.network.objects;

public class NetworkInfo {
    public MobileNetworkConnectionType mobileNetworkConnectionType;
    public NetworkConnectionType networkConnectionType;

    public NetworkInfo(NetworkConnectionType networkConnectionType) {
        this.networkConnectionType = networkConnectionType;
    }

    public NetworkConnectionType getNetworkConnectionType() {
        return networkConnectionType;
    }

    public void setMobileNetworkConnectionType(MobileNetworkConnectionType mobileNetworkConnectionType) {
        this.mobileNetworkConnectionType = mobileNetworkConnectionType;
    }
}
