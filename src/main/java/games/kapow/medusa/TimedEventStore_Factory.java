/*
 * Supplies a new TimedEventStore on every get(), built from an Android Context and a session id
 * string that are both resolved through providers at that moment. Unlike the two utils factories,
 * no members injector runs afterwards, so the store receives everything through its constructor.
 */
package games.kapow.medusa;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimedEventStore_Factory implements Factory<TimedEventStore> {
  private final Provider<Context> contextProvider;

  private final Provider<String> sessionIdProvider;

  public TimedEventStore_Factory(
      Provider<Context> contextProvider, Provider<String> sessionIdProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionIdProvider != null;
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public TimedEventStore get() {
    return new TimedEventStore(contextProvider.get(), sessionIdProvider.get());
  }

  public static Factory<TimedEventStore> create(
      Provider<Context> contextProvider, Provider<String> sessionIdProvider) {
    return new TimedEventStore_Factory(contextProvider, sessionIdProvider);
  }
}
