/*
 * Supplies TemplateService instances for injection. Each get() call takes a fresh
 * TemplatesRepository from the injected provider and passes it to a new TemplateService, so this
 * factory holds no service of its own.
 */
package games.kapow.alerts;

import dagger.internal.Factory;

import games.kapow.alerts.storage.TemplatesRepository;

import javax.inject.Provider;

public final class TemplateService_Factory implements Factory<TemplateService> {
  private final Provider<TemplatesRepository> repositoryProvider;

  public TemplateService_Factory(Provider<TemplatesRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TemplateService get() {
    return new TemplateService(repositoryProvider.get());
  }

  public static Factory<TemplateService> create(Provider<TemplatesRepository> repositoryProvider) {
    return new TemplateService_Factory(repositoryProvider);
  }
}
