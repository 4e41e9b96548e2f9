/*
 * Dagger Factory over ActivityModule: create() wraps one module, and each get() calls
 * provideActivity$app_prodRelease() again, keeping nothing itself.
 */
package games.kapow.app.dagger_di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the activity held by ActivityModule.
 */
public final class ActivityModule_ProvideActivity$app_prodReleaseFactory
    implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivity$app_prodReleaseFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    // A null Activity from the module becomes a NullPointerException with the message below,
    // instead of being returned to the caller.
    return Preconditions.checkNotNull(
        module.provideActivity$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityModule_ProvideActivity$app_prodReleaseFactory(module);
  }
}
