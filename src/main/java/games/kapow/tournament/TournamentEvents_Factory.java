/*
 * Builds a TournamentEvents on each get() from a MedusaService and a String, each taken from its
 * own provider at that moment; create() is a static alternative to calling the constructor.
 */
package games.kapow.tournament;

import dagger.internal.Factory;

import games.kapow.medusa.MedusaService;

import javax.inject.Provider;

public final class TournamentEvents_Factory implements Factory<TournamentEvents> {
  private final Provider<MedusaService> medusaServiceProvider;

  private final Provider<String> stringProvider;

  public TournamentEvents_Factory(
      Provider<MedusaService> medusaServiceProvider, Provider<String> stringProvider) {
    // These null checks apply only when assertions are enabled.
    assert medusaServiceProvider != null;
    this.medusaServiceProvider = medusaServiceProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
  }

  @Override
  public TournamentEvents get() {
    return new TournamentEvents(medusaServiceProvider.get(), stringProvider.get());
  }

  public static Factory<TournamentEvents> create(
      Provider<MedusaService> medusaServiceProvider, Provider<String> stringProvider) {
    return new TournamentEvents_Factory(medusaServiceProvider, stringProvider);
  }
}
