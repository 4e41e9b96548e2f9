/*
 * Serves the application Context to Dagger: create() wraps one ApplicationModule, and every get()
 * asks that module again, so this class holds no Context of its own.
 */
package games.kapow.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts provideApplicationContext() to Factory. The module returns the Application it holds.
 */
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    // The assert runs only with Java assertions enabled; otherwise a null module is stored and
    // fails later in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }
}
