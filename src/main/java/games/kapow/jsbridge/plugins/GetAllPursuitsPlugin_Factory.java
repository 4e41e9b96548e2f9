/*
 * Builds GetAllPursuitsPlugin instances for dependency injection, with one provider for each of
 * the context, PursuitService and room manager arguments. Each get call pulls fresh values,
 * constructs a new plugin and runs the members injector on it before returning it. create is a
 * static shortcut over the constructor.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.models.RoomManager;
import games.kapow.pursuit.PursuitService;

import javax.inject.Provider;

public final class GetAllPursuitsPlugin_Factory implements Factory<GetAllPursuitsPlugin> {
  /**
   * Runs on each new plugin after its constructor, so injected members act on a fully built
   * object.
   */
  private final MembersInjector<GetAllPursuitsPlugin> getAllPursuitsPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<PursuitService> pursuitServiceProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public GetAllPursuitsPlugin_Factory(
      MembersInjector<GetAllPursuitsPlugin> getAllPursuitsPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<PursuitService> pursuitServiceProvider,
      Provider<RoomManager> roomManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails only
    // when get calls it.
    assert getAllPursuitsPluginMembersInjector != null;
    this.getAllPursuitsPluginMembersInjector = getAllPursuitsPluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert pursuitServiceProvider != null;
    this.pursuitServiceProvider = pursuitServiceProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public GetAllPursuitsPlugin get() {
    // The argument order, with the pursuit service before the room manager, has to match the
    // plugin constructor. The providers are called in that order, and each call builds a distinct
    // plugin.
    return MembersInjectors.injectMembers(
        getAllPursuitsPluginMembersInjector,
        new GetAllPursuitsPlugin(
            contextProvider.get(), pursuitServiceProvider.get(), roomManagerProvider.get()));
  }

  public static Factory<GetAllPursuitsPlugin> create(
      MembersInjector<GetAllPursuitsPlugin> getAllPursuitsPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<PursuitService> pursuitServiceProvider,
      Provider<RoomManager> roomManagerProvider) {
    return new GetAllPursuitsPlugin_Factory(
        getAllPursuitsPluginMembersInjector,
        contextProvider,
        pursuitServiceProvider,
        roomManagerProvider);
  }
}
