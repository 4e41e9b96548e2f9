/*
 * Dagger Factory over ActivityModule's provideFragmentManager$app_prodRelease(). create() wraps
 * one module, and every get() asks the module again, so this class keeps no FragmentManager of its
 * own.
 */
package games.kapow.app.dagger_di.module;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the support FragmentManager of ActivityModule's activity.
 */
public final class ActivityModule_ProvideFragmentManager$app_prodReleaseFactory
    implements Factory<FragmentManager> {
  private final ActivityModule module;

  public ActivityModule_ProvideFragmentManager$app_prodReleaseFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // below instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideFragmentManager$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentManager> create(ActivityModule module) {
    return new ActivityModule_ProvideFragmentManager$app_prodReleaseFactory(module);
  }
}
