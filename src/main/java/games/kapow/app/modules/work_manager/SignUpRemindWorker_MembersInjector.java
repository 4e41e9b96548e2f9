/*
 * Fills the single clientNotificationsManager field of a SignUpRemindWorker from a provider kept
 * since construction.
 */
package games.kapow.app.modules.work_manager;

import dagger.MembersInjector;

import games.kapow.app.modules.ClientNotificationsManager;

import javax.inject.Provider;

public final class SignUpRemindWorker_MembersInjector implements MembersInjector<SignUpRemindWorker> {
  private final Provider<ClientNotificationsManager> clientNotificationsManagerProvider;

  public SignUpRemindWorker_MembersInjector(
      Provider<ClientNotificationsManager> clientNotificationsManagerProvider) {
    // Checked only with assertions enabled; otherwise a null provider is kept and fails later, at
    // injectMembers.
    assert clientNotificationsManagerProvider != null;
    this.clientNotificationsManagerProvider = clientNotificationsManagerProvider;
  }

  public static MembersInjector<SignUpRemindWorker> create(
      Provider<ClientNotificationsManager> clientNotificationsManagerProvider) {
    return new SignUpRemindWorker_MembersInjector(clientNotificationsManagerProvider);
  }

  @Override
  public void injectMembers(SignUpRemindWorker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every call, so whether several workers share one manager depends on how the
    // provider is bound.
    instance.clientNotificationsManager = clientNotificationsManagerProvider.get();
  }
}
