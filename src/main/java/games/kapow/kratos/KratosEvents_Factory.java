/*
 * Dagger factory for KratosEvents. The constructor, or create which only forwards to it, keeps
 * four providers. Each get() asks every provider once, in parameter order, and builds a new
 * KratosEvents, so whether a dependency is shared is up to its provider.
 */
package games.kapow.kratos;

import dagger.internal.Factory;

import games.kapow.electra.models.RoomManager;
import games.kapow.medusa.MedusaService;

import javax.inject.Provider;

/**
 * Returns a new KratosEvents on each get(), with every dependency fetched from its provider.
 */
public final class KratosEvents_Factory implements Factory<KratosEvents> {
  private final Provider<MedusaService> medusaServiceProvider;

  private final Provider<RoomManager> roomManagerProvider;

  /**
   * Both string providers have the same type, so only their position in the argument lists tells
   * the session id from the game-session id; swapping the two arguments still compiles.
   */
  private final Provider<String> sessionIdProvider;

  private final Provider<String> gameSessionIdProvider;

  public KratosEvents_Factory(
      Provider<MedusaService> medusaServiceProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<String> sessionIdProvider,
      Provider<String> gameSessionIdProvider) {
    // These checks run only when Java assertions are enabled.
    assert medusaServiceProvider != null;
    this.medusaServiceProvider = medusaServiceProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert sessionIdProvider != null;
    this.sessionIdProvider = sessionIdProvider;
    assert gameSessionIdProvider != null;
    this.gameSessionIdProvider = gameSessionIdProvider;
  }

  @Override
  public KratosEvents get() {
    return new KratosEvents(
        medusaServiceProvider.get(),
        roomManagerProvider.get(),
        sessionIdProvider.get(),
        gameSessionIdProvider.get());
  }

  public static Factory<KratosEvents> create(
      Provider<MedusaService> medusaServiceProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<String> sessionIdProvider,
      Provider<String> gameSessionIdProvider) {
    return new KratosEvents_Factory(
        medusaServiceProvider,
        roomManagerProvider,
        sessionIdProvider,
        gameSessionIdProvider);
  }
}
