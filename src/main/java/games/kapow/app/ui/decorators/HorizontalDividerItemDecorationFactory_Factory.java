/*
 * Provides HorizontalDividerItemDecorationFactory instances to the dependency graph as a Dagger
 * Factory. It passes the Context provider over unresolved, so no Context is requested at this
 * point.
 */
package games.kapow.app.ui.decorators;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HorizontalDividerItemDecorationFactory_Factory
    implements Factory<HorizontalDividerItemDecorationFactory> {
  private final Provider<Context> contextProvider;

  public HorizontalDividerItemDecorationFactory_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public HorizontalDividerItemDecorationFactory get() {
    // A new HorizontalDividerItemDecorationFactory is built on every get, and all of them share
    // the one stored provider.
    return new HorizontalDividerItemDecorationFactory(contextProvider);
  }

  public static Factory<HorizontalDividerItemDecorationFactory> create(
      Provider<Context> contextProvider) {
    return new HorizontalDividerItemDecorationFactory_Factory(contextProvider);
  }
}
