/*
 * Routes lifecycle events from an owner to a GenericLeaderboardFilterViewModel. ON_START and
 * ON_STOP call its start and stop hooks, ON_DESTROY calls cleanup, and other events and the ON_ANY
 * pass do nothing.
 */
package games.kapow.app.ui.view_models;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class GenericLeaderboardFilterViewModel_LifecycleAdapter implements GeneratedAdapter {
  final GenericLeaderboardFilterViewModel mReceiver;

  GenericLeaderboardFilterViewModel_LifecycleAdapter(GenericLeaderboardFilterViewModel receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // No method here listens to every event, so the ON_ANY dispatch pass returns at once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // With a logger present, approveCall can refuse a method already invoked in this dispatch,
      // so cleanup runs at most once; without a logger the call always happens.
      if (!hasLogger || logger.approveCall("cleanup", 1)) {
        mReceiver.cleanup();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart$app_prodRelease", 1)) {
        mReceiver.onStart$app_prodRelease();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop$app_prodRelease", 1)) {
        mReceiver.onStop$app_prodRelease();
      }
      return;
    }
  }
}
