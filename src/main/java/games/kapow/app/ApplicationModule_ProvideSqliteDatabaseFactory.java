/*
 * Serves the SQLiteDatabase to Dagger by passing a Context from contextProvider into the
 * ApplicationModule. create() and the constructor take the same two arguments in the same order,
 * and get() keeps no database between calls.
 */
package games.kapow.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts provideSqliteDatabase() to Factory. The Context is fetched from its provider on every
 * get().
 */
public final class ApplicationModule_ProvideSqliteDatabaseFactory
    implements Factory<SQLiteDatabase> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSqliteDatabaseFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteDatabase get() {
    // contextProvider.get() runs before the module method on every call; if either throws, the
    // exception passes straight out, and a null database becomes a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideSqliteDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SQLiteDatabase> create(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSqliteDatabaseFactory(
        module,
        contextProvider);
  }
}
