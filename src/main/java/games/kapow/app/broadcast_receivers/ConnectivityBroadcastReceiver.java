/*
 * Turns system connectivity-change broadcasts into a Connected or Disconnected NetworkState and
 * forwards it to the app's network utilities on the app thread.
 */
package games.kapow.app.broadcast_receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import games.kapow.app.KapowApplication;
import games.kapow.logging.VadapowLogger;
import games.kapow.utils.network.objects.NetworkState;

import to.talk.utils.threading.ExecutorUtils;

public class ConnectivityBroadcastReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = ConnectivityBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // A missing extra defaults to false, so a broadcast without it counts as Connected.
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            NetworkState networkState = noConnectivity ? NetworkState.Disconnected : NetworkState.Connected;

            VadapowLogger.logD(LOG_TAG, "Setting network state of device to :" + networkState);

            // The update is handed to onAppThread instead of running inside onReceive, and any
            // exception is logged so it does not escape that task.
            ExecutorUtils.onAppThread(() -> {
                try {
                    KapowApplication.getApplicationComponent().networkUtils().networkStateChanged(networkState);
                } catch (Exception ex) {
                    VadapowLogger.logE(LOG_TAG, ex);
                }
            });
        }
    }
}
