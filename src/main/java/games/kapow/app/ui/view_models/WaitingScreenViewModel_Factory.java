/*
 * Produces WaitingScreenViewModel instances in two steps. get() resolves five providers, builds
 * the view model from them, then passes it to the stored MembersInjector before returning it. All
 * instances share the one MembersInjector and five providers fixed at construction, and nothing is
 * cached between calls.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.ElectraService;
import games.kapow.electra.models.RoomManager;
import games.kapow.presence.PresenceService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

/**
 * Returns a new WaitingScreenViewModel on each get(). Member injection runs after the constructor.
 */
public final class WaitingScreenViewModel_Factory implements Factory<WaitingScreenViewModel> {
  private final MembersInjector<WaitingScreenViewModel> waitingScreenViewModelMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<PresenceService> presenceServiceProvider;

  private final Provider<ElectraService> electraServiceProvider;

  public WaitingScreenViewModel_Factory(
      MembersInjector<WaitingScreenViewModel> waitingScreenViewModelMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<PresenceService> presenceServiceProvider,
      Provider<ElectraService> electraServiceProvider) {
    // These asserts only run with assertions enabled; when they are off, a null provider surfaces
    // as a NullPointerException at its get() call during the first get().
    assert waitingScreenViewModelMembersInjector != null;
    this.waitingScreenViewModelMembersInjector = waitingScreenViewModelMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert presenceServiceProvider != null;
    this.presenceServiceProvider = presenceServiceProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
  }

  @Override
  public WaitingScreenViewModel get() {
    // The five providers are resolved left to right, context first and ElectraService last, so an
    // exception from an earlier provider stops the later ones from being called. The constructor
    // sees only these values, since member injection has not run yet.
    return MembersInjectors.injectMembers(
        waitingScreenViewModelMembersInjector,
        new WaitingScreenViewModel(
            contextProvider.get(),
            roomManagerProvider.get(),
            zeusServiceProvider.get(),
            presenceServiceProvider.get(),
            electraServiceProvider.get()));
  }

  /**
   * Static equivalent of the constructor, returning a new instance per call.
   */
  public static Factory<WaitingScreenViewModel> create(
      MembersInjector<WaitingScreenViewModel> waitingScreenViewModelMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<PresenceService> presenceServiceProvider,
      Provider<ElectraService> electraServiceProvider) {
    return new WaitingScreenViewModel_Factory(
        waitingScreenViewModelMembersInjector,
        contextProvider,
        roomManagerProvider,
        zeusServiceProvider,
        presenceServiceProvider,
        electraServiceProvider);
  }
}
