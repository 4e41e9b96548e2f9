/*
 * Exposes StartGameFlowManagerFactory to Dagger through its Factory interface. The static create
 * method wraps eight providers in a new instance, and each get call builds a fresh
 * StartGameFlowManagerFactory around those same provider references. No provider is resolved here.
 * Resolution waits until StartGameFlowManagerFactory.create runs, so this class only passes
 * providers through.
 */
package games.kapow.app.modules.game_init_flows;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.app.modules.GenericDialogFragmentManager;
import games.kapow.heracles.GameDownloadService;
import games.kapow.heracles.HeraclesService;
import games.kapow.kratos.KratosService;
import games.kapow.medusa.EventUtils;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.utils.LocalhostHttpServer;

import javax.inject.Provider;

public final class StartGameFlowManagerFactory_Factory implements Factory<StartGameFlowManagerFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider;

  private final Provider<GameDownloadService> gameDownloadServiceProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<LocalhostHttpServer> localhostHttpServerProvider;

  private final Provider<KratosService> kratosServiceProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  private final Provider<HeraclesService> heraclesServiceProvider;

  public StartGameFlowManagerFactory_Factory(Provider<Context> contextProvider,
      Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider,
      Provider<GameDownloadService> gameDownloadServiceProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<LocalhostHttpServer> localhostHttpServerProvider,
      Provider<KratosService> kratosServiceProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<HeraclesService> heraclesServiceProvider) {  
    // These asserts run only when the JVM has assertions enabled. Without that, a null provider is
    // stored as is and shows up only when get hands it to the StartGameFlowManagerFactory
    // constructor. That constructor throws with the matching index, for example 1 for
    // contextProvider.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert genericDialogFragmentManagerProvider != null;
    this.genericDialogFragmentManagerProvider = genericDialogFragmentManagerProvider;
    assert gameDownloadServiceProvider != null;
    this.gameDownloadServiceProvider = gameDownloadServiceProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert localhostHttpServerProvider != null;
    this.localhostHttpServerProvider = localhostHttpServerProvider;
    assert kratosServiceProvider != null;
    this.kratosServiceProvider = kratosServiceProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
    assert heraclesServiceProvider != null;
    this.heraclesServiceProvider = heraclesServiceProvider;
  }

  /**
   * Each call returns a new StartGameFlowManagerFactory, since nothing is cached here. The
   * arguments must stay in that constructor's parameter order, because it numbers null failures by
   * position.
   */
  @Override
  public StartGameFlowManagerFactory get() {  
    return new StartGameFlowManagerFactory(contextProvider, genericDialogFragmentManagerProvider, gameDownloadServiceProvider, eventUtilsProvider, localhostHttpServerProvider, kratosServiceProvider, timedEventDoorUtilsProvider, heraclesServiceProvider);
  }

  /**
   * Static entry point that does the same as the constructor. Because dagger.internal.Factory
   * extends javax.inject.Provider, its Factory return type lets callers hold the result wherever a
   * Provider of StartGameFlowManagerFactory is expected.
   */
  public static Factory<StartGameFlowManagerFactory> create(Provider<Context> contextProvider,
      Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider,
      Provider<GameDownloadService> gameDownloadServiceProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<LocalhostHttpServer> localhostHttpServerProvider,
      Provider<KratosService> kratosServiceProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<HeraclesService> heraclesServiceProvider) {  
    return new StartGameFlowManagerFactory_Factory(contextProvider, genericDialogFragmentManagerProvider, gameDownloadServiceProvider, eventUtilsProvider, localhostHttpServerProvider, kratosServiceProvider, timedEventDoorUtilsProvider, heraclesServiceProvider);
  }
}
