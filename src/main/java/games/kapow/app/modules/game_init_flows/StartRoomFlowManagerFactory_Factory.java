/*
 * Exposes StartRoomFlowManagerFactory to Dagger through its Factory interface. The static create
 * method wraps eight providers in a new instance. Each get call builds a fresh
 * StartRoomFlowManagerFactory that shares those provider references. No provider is resolved at
 * this level; they are resolved later, inside StartRoomFlowManagerFactory.create.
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

public final class StartRoomFlowManagerFactory_Factory implements Factory<StartRoomFlowManagerFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider;

  private final Provider<GameDownloadService> gameDownloadServiceProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  private final Provider<LocalhostHttpServer> localhostHttpServerProvider;

  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<KratosService> kratosServiceProvider;

  public StartRoomFlowManagerFactory_Factory(Provider<Context> contextProvider,
      Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider,
      Provider<GameDownloadService> gameDownloadServiceProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<LocalhostHttpServer> localhostHttpServerProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<KratosService> kratosServiceProvider) {  
    // These asserts take effect only when JVM assertions are enabled. Otherwise a null is kept and
    // fails later, when get passes it on and the StartRoomFlowManagerFactory constructor throws.
    // For a null electraServiceProvider that exception reports index 7.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert genericDialogFragmentManagerProvider != null;
    this.genericDialogFragmentManagerProvider = genericDialogFragmentManagerProvider;
    assert gameDownloadServiceProvider != null;
    this.gameDownloadServiceProvider = gameDownloadServiceProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
    assert localhostHttpServerProvider != null;
    this.localhostHttpServerProvider = localhostHttpServerProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
    assert kratosServiceProvider != null;
    this.kratosServiceProvider = kratosServiceProvider;
  }

  /**
   * Returns a new StartRoomFlowManagerFactory per call. The argument order matches that
   * constructor's parameters, on which its null indexes depend.
   */
  @Override
  public StartRoomFlowManagerFactory get() {  
    return new StartRoomFlowManagerFactory(contextProvider, genericDialogFragmentManagerProvider, gameDownloadServiceProvider, eventUtilsProvider, timedEventDoorUtilsProvider, localhostHttpServerProvider, electraServiceProvider, kratosServiceProvider);
  }

  /**
   * Static counterpart of the constructor. Because dagger.internal.Factory extends
   * javax.inject.Provider, its Factory return type can be used wherever a Provider of
   * StartRoomFlowManagerFactory is needed.
   */
  public static Factory<StartRoomFlowManagerFactory> create(Provider<Context> contextProvider,
      Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider,
      Provider<GameDownloadService> gameDownloadServiceProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<LocalhostHttpServer> localhostHttpServerProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<KratosService> kratosServiceProvider) {  
    return new StartRoomFlowManagerFactory_Factory(contextProvider, genericDialogFragmentManagerProvider, gameDownloadServiceProvider, eventUtilsProvider, timedEventDoorUtilsProvider, localhostHttpServerProvider, electraServiceProvider, kratosServiceProvider);
  }
}
