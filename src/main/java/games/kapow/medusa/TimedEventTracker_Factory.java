/*
 * Supplies a new TimedEventTracker on every get(), constructed from a TimedEventStore and the
 * session id string. Each call first asks the store provider for its store, so building a tracker
 * also triggers whatever that provider does. Both timed-event utils factories take a tracker
 * provider.
 */
package games.kapow.medusa;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimedEventTracker_Factory implements Factory<TimedEventTracker> {
  private final Provider<TimedEventStore> timedEventStoreProvider;

  private final Provider<String> sessionIdProvider;

  public TimedEventTracker_Factory(
      Provider<TimedEventStore> timedEventStoreProvider, Provider<String> sessionIdProvider) {
    assert timedEventStoreProvider != null;
    this.timedEventStoreProvider = timedEventStoreProvider;
    assert sessionIdProvider != null;
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public TimedEventTracker get() {
    return new TimedEventTracker(timedEventStoreProvider.get(), sessionIdProvider.get());
  }

  public static Factory<TimedEventTracker> create(
      Provider<TimedEventStore> timedEventStoreProvider, Provider<String> sessionIdProvider) {
    return new TimedEventTracker_Factory(timedEventStoreProvider, sessionIdProvider);
  }
}
