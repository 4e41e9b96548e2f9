/*
 * Dagger Factory for the unqualified String binding. Each get asks the ZeusService provider for
 * the service and returns its entity. It throws NullPointerException with the shown message if the
 * entity is null.
 */
package games.kapow.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEntityFactory implements Factory<String> {
  private final ApplicationModule module;

  private final Provider<ZeusService> zeusServiceProvider;

  public ApplicationModule_ProvideEntityFactory(
      ApplicationModule module, Provider<ZeusService> zeusServiceProvider) {
    assert module != null;
    this.module = module;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
  }

  @Override
  public String get() {
    // Nothing is cached here, so the next get sees any change to the entity in ZeusService.
    return Preconditions.checkNotNull(
        module.provideEntity(zeusServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      ApplicationModule module, Provider<ZeusService> zeusServiceProvider) {
    return new ApplicationModule_ProvideEntityFactory(module, zeusServiceProvider);
  }
}
