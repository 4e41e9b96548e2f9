/*
 * Sets the two injected fields of an EndedTournamentsActivity, the list view model and the popup
 * manager, from Dagger providers stored at construction. injectMembers reads one value from each
 * provider on every call.
 */
package games.kapow.app.ui.activities;

import dagger.MembersInjector;

import games.kapow.app.modules.PopupManager;
import games.kapow.app.ui.view_models.EndedTournamentsListViewModel;

import javax.inject.Provider;

public final class EndedTournamentsActivity_MembersInjector
    implements MembersInjector<EndedTournamentsActivity> {
  private final Provider<EndedTournamentsListViewModel> endedTournamentsListViewModelProvider;

  private final Provider<PopupManager> popupManagerProvider;

  public EndedTournamentsActivity_MembersInjector(
      Provider<EndedTournamentsListViewModel> endedTournamentsListViewModelProvider,
      Provider<PopupManager> popupManagerProvider) {
    // Null providers are caught here only when assertions are enabled.
    assert endedTournamentsListViewModelProvider != null;
    this.endedTournamentsListViewModelProvider = endedTournamentsListViewModelProvider;
    assert popupManagerProvider != null;
    this.popupManagerProvider = popupManagerProvider;
  }

  public static MembersInjector<EndedTournamentsActivity> create(
      Provider<EndedTournamentsListViewModel> endedTournamentsListViewModelProvider,
      Provider<PopupManager> popupManagerProvider) {
    return new EndedTournamentsActivity_MembersInjector(
        endedTournamentsListViewModelProvider, popupManagerProvider);
  }

  @Override
  public void injectMembers(EndedTournamentsActivity instance) {
    // A null activity fails fast with a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is fetched per injection, so injecting the same activity twice replaces both fields.
    instance.endedTournamentsListViewModel = endedTournamentsListViewModelProvider.get();
    instance.popupManager = popupManagerProvider.get();
  }
}
