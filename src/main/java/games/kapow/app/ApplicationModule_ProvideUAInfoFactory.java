/*
 * Dagger Factory that returns the module's UAInfo on each get, built from the app.domain setting
 * and the version-name-dash-code string; a null result throws NullPointerException with the shown
 * message.
 */
package games.kapow.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.utils.UAInfo;

public final class ApplicationModule_ProvideUAInfoFactory implements Factory<UAInfo> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUAInfoFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UAInfo get() {
    return Preconditions.checkNotNull(
        module.provideUAInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UAInfo> create(ApplicationModule module) {
    return new ApplicationModule_ProvideUAInfoFactory(module);
  }
}
