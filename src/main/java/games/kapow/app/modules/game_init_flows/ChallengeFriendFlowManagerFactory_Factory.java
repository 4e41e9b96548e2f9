/*
 * Supplies ChallengeFriendFlowManagerFactory instances through dagger's Factory interface. It
 * holds the eight providers that factory needs. Each get() passes them, in the order of the
 * factory constructor, to a new ChallengeFriendFlowManagerFactory, and the static create builds
 * this supplier from the same providers.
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

public final class ChallengeFriendFlowManagerFactory_Factory implements Factory<ChallengeFriendFlowManagerFactory> {
  /**
   * Stored as providers so the resulting factory can resolve each service at the moment a manager
   * is created.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<GameDownloadService> gameDownloadServiceProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  private final Provider<KratosService> kratosServiceProvider;

  private final Provider<GenericDialogFragmentManager> genericDialogProvider;

  private final Provider<LocalhostHttpServer> localhostHttpServerProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  public ChallengeFriendFlowManagerFactory_Factory(Provider<Context> contextProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<GameDownloadService> gameDownloadServiceProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<KratosService> kratosServiceProvider,
      Provider<GenericDialogFragmentManager> genericDialogProvider,
      Provider<LocalhostHttpServer> localhostHttpServerProvider,
      Provider<EventUtils> eventUtilsProvider) {
    // Assertions run only when the JVM enables them. When disabled, a null provider is kept and
    // first fails in the factory constructor's null check, with its index, on the next get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
    assert gameDownloadServiceProvider != null;
    this.gameDownloadServiceProvider = gameDownloadServiceProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
    assert kratosServiceProvider != null;
    this.kratosServiceProvider = kratosServiceProvider;
    assert genericDialogProvider != null;
    this.genericDialogProvider = genericDialogProvider;
    assert localhostHttpServerProvider != null;
    this.localhostHttpServerProvider = localhostHttpServerProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  @Override
  public ChallengeFriendFlowManagerFactory get() {
    return new ChallengeFriendFlowManagerFactory(contextProvider, electraServiceProvider, gameDownloadServiceProvider, timedEventDoorUtilsProvider, kratosServiceProvider, genericDialogProvider, localhostHttpServerProvider, eventUtilsProvider);
  }

  /**
   * Exposes the supplier as a Factory. Parameters go through by position, so their order must
   * match the constructor: context, Electra, download, timed-event, Kratos, dialog, localhost
   * server, event utilities.
   */
  public static Factory<ChallengeFriendFlowManagerFactory> create(
      Provider<Context> contextProvider, Provider<ElectraService> electraServiceProvider,
      Provider<GameDownloadService> gameDownloadServiceProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<KratosService> kratosServiceProvider,
      Provider<GenericDialogFragmentManager> genericDialogProvider,
      Provider<LocalhostHttpServer> localhostHttpServerProvider,
      Provider<EventUtils> eventUtilsProvider) {
    return new ChallengeFriendFlowManagerFactory_Factory(contextProvider, electraServiceProvider, gameDownloadServiceProvider, timedEventDoorUtilsProvider, kratosServiceProvider, genericDialogProvider, localhostHttpServerProvider, eventUtilsProvider);
  }
}
