/*
 * Dagger Factory that builds a StreamConfig through the module on every get. The module reads
 * app.domain from AppConfig at that moment, and KapowApplication initialises config before it
 * creates the component. A null result throws NullPointerException.
 */
package games.kapow.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import to.talk.droid.streamauth.StreamConfig;

public final class ApplicationModule_ProvideStreamConfigFactory implements Factory<StreamConfig> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideStreamConfigFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StreamConfig get() {
    return Preconditions.checkNotNull(
        module.provideStreamConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StreamConfig> create(ApplicationModule module) {
    return new ApplicationModule_ProvideStreamConfigFactory(module);
  }
}
