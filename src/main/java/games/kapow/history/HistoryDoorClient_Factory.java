/*
 * Dagger factory that builds a HistoryDoorClient from two providers; each get() call asks both
 * providers again and returns a new client.
 */
package games.kapow.history;

import dagger.internal.Factory;

import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.stream.OlympusRequestService;

import javax.inject.Provider;

public final class HistoryDoorClient_Factory implements Factory<HistoryDoorClient> {
  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  private final Provider<Jid> jidProvider;

  public HistoryDoorClient_Factory(
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<Jid> jidProvider) {
    // These null checks run only when Java assertions are enabled.
    assert olympusRequestServiceProvider != null;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
    assert jidProvider != null;
    this.jidProvider = jidProvider;
  }

  @Override
  public HistoryDoorClient get() {
    // A new client on every call; whether the request service and Jid are shared depends on how
    // their providers are scoped.
    return new HistoryDoorClient(
        olympusRequestServiceProvider.get(), jidProvider.get());
  }

  public static Factory<HistoryDoorClient> create(
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<Jid> jidProvider) {
    return new HistoryDoorClient_Factory(olympusRequestServiceProvider, jidProvider);
  }
}
