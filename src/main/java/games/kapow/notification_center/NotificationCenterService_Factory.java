/*
 * Builds a NotificationCenterService for Dagger from six providers: a guid string, the
 * notification center client, the template service, an SQLite database, stream connection helpers
 * and a key-value store manager. Each get() resolves all six in declaration order and calls the
 * constructor once, so every call returns a separate service. Any sharing comes only from how the
 * providers themselves are scoped. create() stores the providers without resolving them.
 */
package games.kapow.notification_center;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import games.kapow.alerts.TemplateService;
import games.kapow.kvstore.KVStoreManager;
import games.kapow.stream.StreamConnectionUtils;

import javax.inject.Provider;

public final class NotificationCenterService_Factory implements Factory<NotificationCenterService> {
  /**
   * The guid is the only String input here, so argument order cannot mix it up with another
   * string; it is passed first.
   */
  private final Provider<String> guidProvider;

  private final Provider<NotificationCenterClient> notificationCenterClientProvider;

  private final Provider<TemplateService> templateServiceProvider;

  /**
   * The database is obtained at get() time, so the provider must be able to supply it whenever a
   * service is built.
   */
  private final Provider<SQLiteDatabase> sqLiteDatabaseProvider;

  private final Provider<StreamConnectionUtils> streamConnectionUtilsProvider;

  private final Provider<KVStoreManager> kvStoreManagerProvider;

  public NotificationCenterService_Factory(
      Provider<String> guidProvider,
      Provider<NotificationCenterClient> notificationCenterClientProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<SQLiteDatabase> sqLiteDatabaseProvider,
      Provider<StreamConnectionUtils> streamConnectionUtilsProvider,
      Provider<KVStoreManager> kvStoreManagerProvider) {
    // These checks apply only with assertions enabled; with them off, a null provider surfaces as
    // a NullPointerException in get().
    assert guidProvider != null;
    this.guidProvider = guidProvider;
    assert notificationCenterClientProvider != null;
    this.notificationCenterClientProvider = notificationCenterClientProvider;
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert sqLiteDatabaseProvider != null;
    this.sqLiteDatabaseProvider = sqLiteDatabaseProvider;
    assert streamConnectionUtilsProvider != null;
    this.streamConnectionUtilsProvider = streamConnectionUtilsProvider;
    assert kvStoreManagerProvider != null;
    this.kvStoreManagerProvider = kvStoreManagerProvider;
  }

  @Override
  public NotificationCenterService get() {
    return new NotificationCenterService(
        guidProvider.get(),
        notificationCenterClientProvider.get(),
        templateServiceProvider.get(),
        sqLiteDatabaseProvider.get(),
        streamConnectionUtilsProvider.get(),
        kvStoreManagerProvider.get());
  }

  public static Factory<NotificationCenterService> create(
      Provider<String> guidProvider,
      Provider<NotificationCenterClient> notificationCenterClientProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<SQLiteDatabase> sqLiteDatabaseProvider,
      Provider<StreamConnectionUtils> streamConnectionUtilsProvider,
      Provider<KVStoreManager> kvStoreManagerProvider) {
    return new NotificationCenterService_Factory(
        guidProvider,
        notificationCenterClientProvider,
        templateServiceProvider,
        sqLiteDatabaseProvider,
        streamConnectionUtilsProvider,
        kvStoreManagerProvider);
  }
}
