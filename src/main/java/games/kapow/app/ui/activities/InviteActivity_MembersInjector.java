/*
 * Fills an InviteActivity's three dependency fields from javax.inject providers held since
 * construction. A caller builds the injector with create or the constructor, then calls
 * injectMembers on each activity instance; no per-activity state is kept here, so one injector can
 * serve many activities.
 */
package games.kapow.app.ui.activities;

import dagger.MembersInjector;

import games.kapow.app.modules.PopupManager;
import games.kapow.app.ui.handlers.AppInviteHandlerFactory;
import games.kapow.app.ui.view_models.InviteViewModelFactory;

import javax.inject.Provider;

public final class InviteActivity_MembersInjector
    implements MembersInjector<InviteActivity> {
  private final Provider<AppInviteHandlerFactory> inviteHandlerFactoryProvider;

  private final Provider<InviteViewModelFactory> inviteViewModelFactoryProvider;

  private final Provider<PopupManager> popupManagerProvider;

  public InviteActivity_MembersInjector(
      Provider<AppInviteHandlerFactory> inviteHandlerFactoryProvider,
      Provider<InviteViewModelFactory> inviteViewModelFactoryProvider,
      Provider<PopupManager> popupManagerProvider) {
    // The asserts act only when Java assertions are enabled; with them off a null provider is
    // stored as given and surfaces as a NullPointerException at its get() call during injection.
    assert inviteHandlerFactoryProvider != null;
    this.inviteHandlerFactoryProvider = inviteHandlerFactoryProvider;
    assert inviteViewModelFactoryProvider != null;
    this.inviteViewModelFactoryProvider = inviteViewModelFactoryProvider;
    assert popupManagerProvider != null;
    this.popupManagerProvider = popupManagerProvider;
  }

  public static MembersInjector<InviteActivity> create(
      Provider<AppInviteHandlerFactory> inviteHandlerFactoryProvider,
      Provider<InviteViewModelFactory> inviteViewModelFactoryProvider,
      Provider<PopupManager> popupManagerProvider) {
    return new InviteActivity_MembersInjector(
        inviteHandlerFactoryProvider, inviteViewModelFactoryProvider, popupManagerProvider);
  }

  @Override
  public void injectMembers(InviteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if a get() throws, earlier fields stay assigned and later
    // ones keep their prior values.
    instance.inviteHandlerFactory = inviteHandlerFactoryProvider.get();
    instance.inviteViewModelFactory = inviteViewModelFactoryProvider.get();
    instance.popupManager = popupManagerProvider.get();
  }
}
