/*
 * Dagger Factory that hands out ActivityModule's activity typed as Context, for bindings that ask
 * for a Context. Each get() calls the module again and stores nothing.
 */
package games.kapow.app.dagger_di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the activity held by ActivityModule as a Context.
 */
public final class ActivityModule_ProvideActivityContext$app_prodReleaseFactory
    implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityContext$app_prodReleaseFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // A null from the module fails here with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideActivityContext$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ActivityModule module) {
    return new ActivityModule_ProvideActivityContext$app_prodReleaseFactory(module);
  }
}
