/*
 * Builds RemoteConfigHelper instances for Dagger; get() asks the Context provider on every call,
 * so each result is a new helper built around whatever Context that provider yields.
 */
package games.kapow.firebase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigHelper_Factory implements Factory<RemoteConfigHelper> {
  private final Provider<Context> contextProvider;

  public RemoteConfigHelper_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteConfigHelper get() {
    return new RemoteConfigHelper(contextProvider.get());
  }

  public static Factory<RemoteConfigHelper> create(Provider<Context> contextProvider) {
    return new RemoteConfigHelper_Factory(contextProvider);
  }
}
