/*
 * Builds RosterService objects for the dependency graph from seven providers, one per constructor
 * argument: the roster client, the roster key-value store, analytics, presence, the friend store,
 * the event bus and the stream service. Each get() asks every provider in that order and passes
 * the results to a new RosterService, so this class reuses no RosterService; any sharing of the
 * dependencies themselves is up to the providers. Nothing is fetched until get() runs, so building
 * the factory creates no dependency.
 */
package games.kapow.roster;

import dagger.internal.Factory;

import games.kapow.db_stores.FriendStore;
import games.kapow.firebase.AnalyticsManager;
import games.kapow.presence.PresenceService;
import games.kapow.stream.StreamService;
import games.kapow.utils.event.EventBus;

import javax.inject.Provider;

/**
 * Returns a new RosterService on each get(), with every dependency fetched from its provider.
 */
public final class RosterService_Factory implements Factory<RosterService> {
  private final Provider<RosterClient> rosterClientProvider;

  private final Provider<RosterKvStore> rosterKvStoreProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PresenceService> presenceServiceProvider;

  private final Provider<FriendStore> friendStoreProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<StreamService> streamServiceProvider;

  public RosterService_Factory(
      Provider<RosterClient> rosterClientProvider,
      Provider<RosterKvStore> rosterKvStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PresenceService> presenceServiceProvider,
      Provider<FriendStore> friendStoreProvider,
      Provider<EventBus> eventBusProvider,
      Provider<StreamService> streamServiceProvider) {
    // Asserts fire only with assertions enabled; without them a null provider is kept and the
    // failure moves to get() as a NullPointerException.
    assert rosterClientProvider != null;
    this.rosterClientProvider = rosterClientProvider;
    assert rosterKvStoreProvider != null;
    this.rosterKvStoreProvider = rosterKvStoreProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert presenceServiceProvider != null;
    this.presenceServiceProvider = presenceServiceProvider;
    assert friendStoreProvider != null;
    this.friendStoreProvider = friendStoreProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
  }

  @Override
  public RosterService get() {
    // Providers are asked in argument order, so any side effect of building one dependency happens
    // before the next is requested.
    return new RosterService(
        rosterClientProvider.get(),
        rosterKvStoreProvider.get(),
        analyticsManagerProvider.get(),
        presenceServiceProvider.get(),
        friendStoreProvider.get(),
        eventBusProvider.get(),
        streamServiceProvider.get());
  }

  /**
   * Returns the factory under its Factory<RosterService> interface; it adds nothing over the
   * constructor.
   */
  public static Factory<RosterService> create(
      Provider<RosterClient> rosterClientProvider,
      Provider<RosterKvStore> rosterKvStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PresenceService> presenceServiceProvider,
      Provider<FriendStore> friendStoreProvider,
      Provider<EventBus> eventBusProvider,
      Provider<StreamService> streamServiceProvider) {
    return new RosterService_Factory(
        rosterClientProvider,
        rosterKvStoreProvider,
        analyticsManagerProvider,
        presenceServiceProvider,
        friendStoreProvider,
        eventBusProvider,
        streamServiceProvider);
  }
}
