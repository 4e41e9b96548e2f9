/*
 * Forwards lifecycle events to an EndedTournamentsListViewModel. On ON_DESTROY it calls cleanup
 * and then onDestroy$app_prodRelease on the receiver; every other event and every onAny call does
 * nothing.
 */
package games.kapow.app.ui.view_models;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class EndedTournamentsListViewModel_LifecycleAdapter implements GeneratedAdapter {
  final EndedTournamentsListViewModel mReceiver;

  EndedTournamentsListViewModel_LifecycleAdapter(EndedTournamentsListViewModel receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (!onAny) {
      if (event == Lifecycle.Event.ON_DESTROY) {
        // When a logger is present, approveCall gates each call so the same method is not run
        // twice for this event. Without a logger, both methods run every time, in this order.
        if (!hasLogger || logger.approveCall("cleanup", 1)) {
          mReceiver.cleanup();
        }
        if (!hasLogger || logger.approveCall("onDestroy$app_prodRelease", 1)) {
          mReceiver.onDestroy$app_prodRelease();
        }
      }
    }
  }
}
