/*
 * Fills the winningPopupViewModelFactory field of a WinningPopupDialog from a provider kept since
 * construction. A null dialog is rejected with a NullPointerException before the provider is
 * queried.
 */
package games.kapow.app.ui.dialogs;

import dagger.MembersInjector;

import games.kapow.app.ui.view_models.WinningPopupViewModelFactory;

import javax.inject.Provider;

public final class WinningPopupDialog_MembersInjector
    implements MembersInjector<WinningPopupDialog> {
  private final Provider<WinningPopupViewModelFactory> winningPopupViewModelFactoryProvider;

  public WinningPopupDialog_MembersInjector(
      Provider<WinningPopupViewModelFactory> winningPopupViewModelFactoryProvider) {
    // This assert is checked only when assertions are enabled.
    assert winningPopupViewModelFactoryProvider != null;
    this.winningPopupViewModelFactoryProvider = winningPopupViewModelFactoryProvider;
  }

  public static MembersInjector<WinningPopupDialog> create(
      Provider<WinningPopupViewModelFactory> winningPopupViewModelFactoryProvider) {
    return new WinningPopupDialog_MembersInjector(winningPopupViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WinningPopupDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The factory is fetched at injection time rather than at construction, so building this
    // injector does not resolve it.
    instance.winningPopupViewModelFactory = winningPopupViewModelFactoryProvider.get();
  }
}
