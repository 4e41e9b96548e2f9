/*
 * Sets the waitingScreenViewModel field of a WaitingScreenDialog from a provider captured at
 * construction. The dialog must be injected before it reads the view model. Passing null throws a
 * NullPointerException without touching the provider.
 */
package games.kapow.app.ui.dialogs;

import dagger.MembersInjector;

import games.kapow.app.ui.view_models.WaitingScreenViewModel;

import javax.inject.Provider;

public final class WaitingScreenDialog_MembersInjector
    implements MembersInjector<WaitingScreenDialog> {
  private final Provider<WaitingScreenViewModel> waitingScreenViewModelProvider;

  public WaitingScreenDialog_MembersInjector(
      Provider<WaitingScreenViewModel> waitingScreenViewModelProvider) {
    assert waitingScreenViewModelProvider != null;
    this.waitingScreenViewModelProvider = waitingScreenViewModelProvider;
  }

  public static MembersInjector<WaitingScreenDialog> create(
      Provider<WaitingScreenViewModel> waitingScreenViewModelProvider) {
    return new WaitingScreenDialog_MembersInjector(waitingScreenViewModelProvider);
  }

  @Override
  public void injectMembers(WaitingScreenDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so whether dialogs share one view model depends on the
    // provider's binding.
    instance.waitingScreenViewModel = waitingScreenViewModelProvider.get();
  }
}
