/*
 * Forwards ON_DESTROY from a lifecycle owner to LeaderboardViewModel's destroy hook and ignores
 * every other event, including the ON_ANY pass.
 */
package games.kapow.app.ui.view_models;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class LeaderboardViewModel_LifecycleAdapter implements GeneratedAdapter {
  final LeaderboardViewModel mReceiver;

  LeaderboardViewModel_LifecycleAdapter(LeaderboardViewModel receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // When a logger is supplied, approveCall decides whether the hook may run, so it is not
      // invoked twice in one dispatch; with no logger it always runs.
      if (!hasLogger || logger.approveCall("onDestroy$app_prodRelease", 1)) {
        mReceiver.onDestroy$app_prodRelease();
      }
      return;
    }
  }
}
