/*
 * Receives connectivity broadcasts and asks the shared NetworkUtils to recompute and cache the
 * device network state. If that instance has not been created yet, the broadcast is only logged.
 */
package arda.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import games.kapow.utils.network.objects.NetworkState;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class ConnectivityBroadcastReceiver extends BroadcastReceiver {
    private static final String LOGTAG = "TALKTO_" + ConnectivityBroadcastReceiver.class.getSimpleName();
    private static final Logger _logger = LoggerFactory.getTrimmer(LOGTAG, "network");

    @Override
    public void onReceive(Context context, Intent intent) {
        _logger.debug("ConnectivityBroadcastReceiver received intent:{}", intent);
        // The extra defaults to false, so an intent without it counts as connected. The state
        // derived here only feeds the log line, because setNetworkState reads the state from the
        // platform itself.
        boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        NetworkState networkState;
        if (noConnectivity) {
            networkState = NetworkState.Disconnected;
        } else {
            networkState = NetworkState.Connected;
        }

        // getInstance returns null until NetworkUtils.createInstance has run, so a broadcast that
        // arrives earlier changes nothing.
        NetworkUtils nUtils = NetworkUtils.getInstance();
        if (null != nUtils) {
            _logger.debug("setting network state of device to : {}", networkState);
            nUtils.setNetworkState();
        } else {
            _logger.warn("Network Util instance is null");
        }
    }
}
