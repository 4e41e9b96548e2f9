/*
 * Dagger Factory for NotificationUtils that gets the Context from its provider at each get and
 * hands it to the module method. A null result is rejected with NullPointerException.
 */
package games.kapow.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.utils.NotificationUtils;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNotificationUtilsFactory
    implements Factory<NotificationUtils> {
  private final ApplicationModule module;

  /**
   * Supplies the Context binding, which ApplicationModule binds to the Application itself.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideNotificationUtilsFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationUtils get() {
    return Preconditions.checkNotNull(
        module.provideNotificationUtils(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationUtils> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideNotificationUtilsFactory(module, contextProvider);
  }
}
