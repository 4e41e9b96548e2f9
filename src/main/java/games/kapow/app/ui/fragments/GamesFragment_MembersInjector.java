/*
 * Supplies a GamesFragment with its GamesViewModel, EventUtils and UserFeedbackHandler. The three
 * providers are fixed when the injector is built. injectMembers reads each one and writes the
 * result into the fragment's field of the same name, so all three are set once it returns.
 */
package games.kapow.app.ui.fragments;

import dagger.MembersInjector;

import games.kapow.app.ui.handlers.UserFeedbackHandler;
import games.kapow.app.ui.view_models.GamesViewModel;
import games.kapow.medusa.EventUtils;

import javax.inject.Provider;

public final class GamesFragment_MembersInjector implements MembersInjector<GamesFragment> {
  private final Provider<GamesViewModel> gamesViewModelProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<UserFeedbackHandler> userFeedbackHandlerProvider;

  public GamesFragment_MembersInjector(Provider<GamesViewModel> gamesViewModelProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<UserFeedbackHandler> userFeedbackHandlerProvider) {
    // These asserts guard against null providers only when the JVM runs with assertions enabled.
    assert gamesViewModelProvider != null;
    this.gamesViewModelProvider = gamesViewModelProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert userFeedbackHandlerProvider != null;
    this.userFeedbackHandlerProvider = userFeedbackHandlerProvider;
  }

  public static MembersInjector<GamesFragment> create(
      Provider<GamesViewModel> gamesViewModelProvider, Provider<EventUtils> eventUtilsProvider,
      Provider<UserFeedbackHandler> userFeedbackHandlerProvider) {
    return new GamesFragment_MembersInjector(gamesViewModelProvider, eventUtilsProvider, userFeedbackHandlerProvider);
  }

  @Override
  public void injectMembers(GamesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The view model comes straight from its provider here rather than from a factory, so its
    // lifetime is whatever that provider's binding gives.
    instance.gamesViewModel = gamesViewModelProvider.get();
    instance.eventUtils = eventUtilsProvider.get();
    instance.userFeedbackHandler = userFeedbackHandlerProvider.get();
  }
}
