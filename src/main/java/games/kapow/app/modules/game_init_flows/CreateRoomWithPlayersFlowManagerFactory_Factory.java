/*
 * Supplies CreateRoomWithPlayersFlowManagerFactory instances through dagger's Factory interface.
 * It holds the ten providers that factory needs, including the Heracles service and Electra event
 * factory that the other flow factories lack. Each get() hands all ten, in the factory
 * constructor's order, to a new CreateRoomWithPlayersFlowManagerFactory. The static create builds
 * this supplier from the same providers, so callers work with it only through get().
 */
package games.kapow.app.modules.game_init_flows;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.app.modules.GenericDialogFragmentManager;
import games.kapow.electra.ElectraEventsFactory;
import games.kapow.electra.ElectraService;
import games.kapow.heracles.GameDownloadService;
import games.kapow.heracles.HeraclesService;
import games.kapow.kratos.KratosService;
import games.kapow.medusa.EventUtils;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.utils.LocalhostHttpServer;

import javax.inject.Provider;

public final class CreateRoomWithPlayersFlowManagerFactory_Factory implements Factory<CreateRoomWithPlayersFlowManagerFactory> {
  /**
   * These are kept as providers so the factory built in get() resolves each service only when a
   * manager is created, not when this supplier or the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<HeraclesService> heraclesServiceProvider;

  private final Provider<ElectraEventsFactory> electraEventsFactoryProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<GameDownloadService> gameDownloadServiceProvider;

  private final Provider<KratosService> kratosServiceProvider;

  private final Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider;

  private final Provider<LocalhostHttpServer> localhostHttpServerProvider;

  /**
   * Parameter order matches the factory constructor's order, so the fields can be passed straight
   * through in get() without reordering.
   */
  public CreateRoomWithPlayersFlowManagerFactory_Factory(Provider<Context> contextProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<HeraclesService> heraclesServiceProvider,
      Provider<ElectraEventsFactory> electraEventsFactoryProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<GameDownloadService> gameDownloadServiceProvider,
      Provider<KratosService> kratosServiceProvider,
      Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider,
      Provider<LocalhostHttpServer> localhostHttpServerProvider) {
    // Each assert runs only when the JVM has assertions enabled. With them disabled, a null
    // provider is stored here unchanged and is first rejected by the factory constructor's null
    // check, which reports its position from 1 to 10, when get() is called.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
    assert heraclesServiceProvider != null;
    this.heraclesServiceProvider = heraclesServiceProvider;
    assert electraEventsFactoryProvider != null;
    this.electraEventsFactoryProvider = electraEventsFactoryProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert gameDownloadServiceProvider != null;
    this.gameDownloadServiceProvider = gameDownloadServiceProvider;
    assert kratosServiceProvider != null;
    this.kratosServiceProvider = kratosServiceProvider;
    assert genericDialogFragmentManagerProvider != null;
    this.genericDialogFragmentManagerProvider = genericDialogFragmentManagerProvider;
    assert localhostHttpServerProvider != null;
    this.localhostHttpServerProvider = localhostHttpServerProvider;
  }

  @Override
  public CreateRoomWithPlayersFlowManagerFactory get() {
    return new CreateRoomWithPlayersFlowManagerFactory(contextProvider, electraServiceProvider, heraclesServiceProvider, electraEventsFactoryProvider, timedEventDoorUtilsProvider, eventUtilsProvider, gameDownloadServiceProvider, kratosServiceProvider, genericDialogFragmentManagerProvider, localhostHttpServerProvider);
  }

  /**
   * Returns the supplier typed as the Factory interface. Arguments are passed by position, so
   * reordering parameters of the same type, such as two providers, would compile and silently swap
   * services.
   */
  public static Factory<CreateRoomWithPlayersFlowManagerFactory> create(
      Provider<Context> contextProvider, Provider<ElectraService> electraServiceProvider,
      Provider<HeraclesService> heraclesServiceProvider,
      Provider<ElectraEventsFactory> electraEventsFactoryProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<GameDownloadService> gameDownloadServiceProvider,
      Provider<KratosService> kratosServiceProvider,
      Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider,
      Provider<LocalhostHttpServer> localhostHttpServerProvider) {
    return new CreateRoomWithPlayersFlowManagerFactory_Factory(contextProvider, electraServiceProvider, heraclesServiceProvider, electraEventsFactoryProvider, timedEventDoorUtilsProvider, eventUtilsProvider, gameDownloadServiceProvider, kratosServiceProvider, genericDialogFragmentManagerProvider, localhostHttpServerProvider);
  }
}
