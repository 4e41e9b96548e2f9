/*
 * Dagger factory that builds a TemplatesRepository from a database taken from its provider. It
 * then runs the members injector on the new instance, so injected fields are set before the
 * repository is returned. Each get() call asks the provider for a database and creates a fresh
 * repository, and this factory caches nothing itself.
 */
package games.kapow.alerts.storage;

import android.database.sqlite.SQLiteDatabase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TemplatesRepository_Factory implements Factory<TemplatesRepository> {
  private final MembersInjector<TemplatesRepository> templatesRepositoryMembersInjector;

  private final Provider<SQLiteDatabase> databaseProvider;

  public TemplatesRepository_Factory(
      MembersInjector<TemplatesRepository> templatesRepositoryMembersInjector,
      Provider<SQLiteDatabase> databaseProvider) {
    // These null checks are Java asserts, so they reject nothing when assertions are disabled.
    assert templatesRepositoryMembersInjector != null;
    this.templatesRepositoryMembersInjector = templatesRepositoryMembersInjector;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TemplatesRepository get() {
    return MembersInjectors.injectMembers(
        templatesRepositoryMembersInjector, new TemplatesRepository(databaseProvider.get()));
  }

  public static Factory<TemplatesRepository> create(
      MembersInjector<TemplatesRepository> templatesRepositoryMembersInjector,
      Provider<SQLiteDatabase> databaseProvider) {
    return new TemplatesRepository_Factory(templatesRepositoryMembersInjector, databaseProvider);
  }
}
