package games.kapow.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts provideSessionId() to Factory. The binding is unscoped, so every get() asks the module
 * for a new session id.
 */
public final class ApplicationModule_ProvideSessionIdFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSessionIdFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideSessionId(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSessionIdFactory(module);
  }
}
