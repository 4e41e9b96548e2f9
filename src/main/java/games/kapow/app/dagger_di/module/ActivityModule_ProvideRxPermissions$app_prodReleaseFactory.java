/*
 * Dagger factory that gets RxPermissions from an ActivityModule instance; it holds only the module
 * and passes each get() on to the module's provide method.
 */
package games.kapow.app.dagger_di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideRxPermissions$app_prodReleaseFactory
    implements Factory<RxPermissions> {
  private final ActivityModule module;

  public ActivityModule_ProvideRxPermissions$app_prodReleaseFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    // If the module returns null, checkNotNull throws a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideRxPermissions$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxPermissions> create(ActivityModule module) {
    return new ActivityModule_ProvideRxPermissions$app_prodReleaseFactory(module);
  }
}
