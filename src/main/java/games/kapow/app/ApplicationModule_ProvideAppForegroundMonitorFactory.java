/*
 * Dagger Factory that calls ApplicationModule.provideAppForegroundMonitor on every get. The
 * factory itself caches nothing, so any single-instance behaviour comes from outside it.
 */
package games.kapow.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.utils.AppForegroundMonitor;

public final class ApplicationModule_ProvideAppForegroundMonitorFactory
    implements Factory<AppForegroundMonitor> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppForegroundMonitorFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AppForegroundMonitor get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideAppForegroundMonitor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppForegroundMonitor> create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppForegroundMonitorFactory(module);
  }
}
