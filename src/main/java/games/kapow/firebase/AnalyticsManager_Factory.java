/*
 * Builds AnalyticsManager instances for Dagger: each get() call takes a Context from the stored
 * provider and constructs a fresh manager with it.
 */
package games.kapow.firebase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<Context> contextProvider;

  public AnalyticsManager_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsManager get() {
    return new AnalyticsManager(contextProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<AnalyticsManager> create(Provider<Context> contextProvider) {
    return new AnalyticsManager_Factory(contextProvider);
  }
}
