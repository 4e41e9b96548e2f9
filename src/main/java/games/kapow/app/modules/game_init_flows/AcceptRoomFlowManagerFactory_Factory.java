/*
 * Supplies AcceptRoomFlowManagerFactory instances through dagger's Factory interface. It keeps the
 * same eight providers the factory needs. On each get() it passes them, in the factory
 * constructor's order, to a new AcceptRoomFlowManagerFactory. The static create builds this
 * supplier from those providers.
 */
package games.kapow.app.modules.game_init_flows;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.app.modules.GenericDialogFragmentManager;
import games.kapow.electra.ElectraService;
import games.kapow.heracles.GameDownloadService;
import games.kapow.kratos.KratosService;
import games.kapow.medusa.EventUtils;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.utils.LocalhostHttpServer;

import javax.inject.Provider;

public final class AcceptRoomFlowManagerFactory_Factory implements Factory<AcceptRoomFlowManagerFactory> {
  /**
   * These stay providers instead of resolved values, so the factory built in get() still resolves
   * each service only when it creates a manager.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<GenericDialogFragmentManager> genericDialogProvider;

  private final Provider<GameDownloadService> gameDownloadServiceProvider;

  private final Provider<KratosService> kratosServiceProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<LocalhostHttpServer> localhostHttpServerProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  public AcceptRoomFlowManagerFactory_Factory(Provider<Context> contextProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<GenericDialogFragmentManager> genericDialogProvider,
      Provider<GameDownloadService> gameDownloadServiceProvider,
      Provider<KratosService> kratosServiceProvider, Provider<EventUtils> eventUtilsProvider,
      Provider<LocalhostHttpServer> localhostHttpServerProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored here and is first rejected by the factory constructor's null check, with its index,
    // when get() runs.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
    assert genericDialogProvider != null;
    this.genericDialogProvider = genericDialogProvider;
    assert gameDownloadServiceProvider != null;
    this.gameDownloadServiceProvider = gameDownloadServiceProvider;
    assert kratosServiceProvider != null;
    this.kratosServiceProvider = kratosServiceProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert localhostHttpServerProvider != null;
    this.localhostHttpServerProvider = localhostHttpServerProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
  }

  @Override
  public AcceptRoomFlowManagerFactory get() {
    return new AcceptRoomFlowManagerFactory(contextProvider, electraServiceProvider, genericDialogProvider, gameDownloadServiceProvider, kratosServiceProvider, eventUtilsProvider, localhostHttpServerProvider, timedEventDoorUtilsProvider);
  }

  /**
   * Returns the supplier typed as the Factory interface, so callers see only get(). Every argument
   * is passed by position, so the parameter order must stay the same as the constructor's, or
   * providers of the same type would silently swap.
   */
  public static Factory<AcceptRoomFlowManagerFactory> create(
      Provider<Context> contextProvider, Provider<ElectraService> electraServiceProvider,
      Provider<GenericDialogFragmentManager> genericDialogProvider,
      Provider<GameDownloadService> gameDownloadServiceProvider,
      Provider<KratosService> kratosServiceProvider, Provider<EventUtils> eventUtilsProvider,
      Provider<LocalhostHttpServer> localhostHttpServerProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    return new AcceptRoomFlowManagerFactory_Factory(contextProvider, electraServiceProvider, genericDialogProvider, gameDownloadServiceProvider, kratosServiceProvider, eventUtilsProvider, localhostHttpServerProvider, timedEventDoorUtilsProvider);
  }
}
