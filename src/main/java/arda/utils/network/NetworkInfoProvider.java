/*
 * Contract for reading the current network snapshot, the connection state and a summary property
 * map, and for switching off the connectivity broadcast receiver. NetworkUtils implements it.
 */
package arda.utils.network;

import java.util.Map;

public interface NetworkInfoProvider {

    NetworkInfo getNetworkInfo();
    boolean getLatestIsConnectedState();
    Map<String, String> getNetworkProperties();

    void disableNwBroadcastReceiver();
}
