/*
 * Forwards Android lifecycle events to a wrapped LifecycleAwareViewModel and calls its cleanup
 * only on ON_DESTROY.
 */
package games.kapow.app.ui.view_models.contracts;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class LifecycleAwareViewModel_LifecycleAdapter implements GeneratedAdapter {
    final LifecycleAwareViewModel viewModel;

    LifecycleAwareViewModel_LifecycleAdapter(LifecycleAwareViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            // The any-event pass is ignored, so cleanup fires only from the ON_DESTROY branch
            // below.
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Without a logger, cleanup always runs. With one, approveCall decides whether it
            // runs, which lets the logger suppress a repeated call.
            if (!hasLogger || logger.approveCall("cleanup", 1)) {
                viewModel.cleanup();
            }
        }
    }
}
