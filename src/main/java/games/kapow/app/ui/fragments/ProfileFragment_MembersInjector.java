/*
 * Sets a ProfileFragment's ProfileViewModel and TimedEventDoorUtils fields from two providers,
 * which are fixed when the injector is constructed or made through the static create method.
 */
package games.kapow.app.ui.fragments;

import dagger.MembersInjector;

import games.kapow.app.ui.view_models.ProfileViewModel;
import games.kapow.medusa.TimedEventDoorUtils;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfileViewModel> profileViewModelProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  public ProfileFragment_MembersInjector(Provider<ProfileViewModel> profileViewModelProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    assert profileViewModelProvider != null;
    this.profileViewModelProvider = profileViewModelProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    return new ProfileFragment_MembersInjector(profileViewModelProvider, timedEventDoorUtilsProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider for the view model anew. The fragment keeps whatever
    // instance that call returns, and a second injection replaces it.
    instance.profileViewModel = profileViewModelProvider.get();
    instance.timedEventDoorUtils = timedEventDoorUtilsProvider.get();
  }
}
