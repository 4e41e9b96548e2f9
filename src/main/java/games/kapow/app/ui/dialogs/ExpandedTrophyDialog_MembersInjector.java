/*
 * Sets the expandedTrophyViewModelFactory field of an ExpandedTrophyDialog from a provider held
 * since construction. Injection must run before the dialog reads that field. A null dialog throws
 * a NullPointerException before the provider is asked for anything.
 */
package games.kapow.app.ui.dialogs;

import dagger.MembersInjector;

import games.kapow.app.ui.view_models.ExpandedTrophyViewModelFactory;

import javax.inject.Provider;

public final class ExpandedTrophyDialog_MembersInjector
    implements MembersInjector<ExpandedTrophyDialog> {
  private final Provider<ExpandedTrophyViewModelFactory> expandedTrophyViewModelFactoryProvider;

  public ExpandedTrophyDialog_MembersInjector(
      Provider<ExpandedTrophyViewModelFactory> expandedTrophyViewModelFactoryProvider) {
    assert expandedTrophyViewModelFactoryProvider != null;
    this.expandedTrophyViewModelFactoryProvider = expandedTrophyViewModelFactoryProvider;
  }

  public static MembersInjector<ExpandedTrophyDialog> create(
      Provider<ExpandedTrophyViewModelFactory> expandedTrophyViewModelFactoryProvider) {
    return new ExpandedTrophyDialog_MembersInjector(expandedTrophyViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ExpandedTrophyDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injectMembers call, so injecting two dialogs asks it twice.
    instance.expandedTrophyViewModelFactory = expandedTrophyViewModelFactoryProvider.get();
  }
}
