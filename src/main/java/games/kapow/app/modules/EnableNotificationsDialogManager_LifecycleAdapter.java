/*
 * Routes lifecycle events to an EnableNotificationsDialogManager. On ON_START it calls
 * checkIfMiDeviceAndShowAutostartDialog; it ignores every other event and any call with onAny set.
 */
package games.kapow.app.modules;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class EnableNotificationsDialogManager_LifecycleAdapter implements GeneratedAdapter {
    final EnableNotificationsDialogManager mReceiver;

    EnableNotificationsDialogManager_LifecycleAdapter(EnableNotificationsDialogManager receiver) {
        this.mReceiver = receiver;
    }

    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if(!onAny) {
            if(event == Lifecycle.Event.ON_START) {
                // When a logger is passed, the method runs only if approveCall permits it, which
                // keeps the method from being invoked twice for one event.
                if(!hasLogger || logger.approveCall("checkIfMiDeviceAndShowAutostartDialog", 1)) {
                    this.mReceiver.checkIfMiDeviceAndShowAutostartDialog();
                }
            }
        }
    }
}
