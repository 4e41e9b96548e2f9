/*
 * Supplies UserFeedbackHandler instances through dagger's Factory interface, using four providers
 * that include a String guid. Unlike the factory classes that take per-call arguments, get
 * resolves every provider immediately and constructs the handler directly. Each get call therefore
 * asks all four providers again and builds a new handler.
 */
package games.kapow.app.ui.handlers;

import dagger.internal.Factory;

import games.kapow.electra.ElectraService;
import games.kapow.kvstore.KVStoreManager;
import games.kapow.medusa.EventUtils;

import javax.inject.Provider;

public final class UserFeedbackHandler_Factory implements Factory<UserFeedbackHandler> {
  private final Provider<String> guidProvider;

  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<KVStoreManager> kvStoreManagerProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  public UserFeedbackHandler_Factory(
      Provider<String> guidProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<KVStoreManager> kvStoreManagerProvider,
      Provider<EventUtils> eventUtilsProvider) {
    // These asserts take effect only with assertions enabled. If they are disabled, a null
    // provider is kept and fails with a NullPointerException when get calls it.
    assert guidProvider != null;
    this.guidProvider = guidProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
    assert kvStoreManagerProvider != null;
    this.kvStoreManagerProvider = kvStoreManagerProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  /**
   * The provided values go straight to the constructor without a null check here, so a null guid
   * or service reaches UserFeedbackHandler as is. Any handling of that case is left to the handler
   * itself.
   */
  @Override
  public UserFeedbackHandler get() {
    return new UserFeedbackHandler(
        guidProvider.get(),
        electraServiceProvider.get(),
        kvStoreManagerProvider.get(),
        eventUtilsProvider.get());
  }

  public static Factory<UserFeedbackHandler> create(
      Provider<String> guidProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<KVStoreManager> kvStoreManagerProvider,
      Provider<EventUtils> eventUtilsProvider) {
    return new UserFeedbackHandler_Factory(
        guidProvider, electraServiceProvider, kvStoreManagerProvider, eventUtilsProvider);
  }
}
