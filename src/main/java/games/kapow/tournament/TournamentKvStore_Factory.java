/*
 * Creates a TournamentKvStore in two steps on each get(): the constructor receives a Context from
 * its provider, then the members injector fills the store's injected fields before the instance is
 * returned, so callers never receive a store that is only partly injected.
 */
package games.kapow.tournament;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TournamentKvStore_Factory implements Factory<TournamentKvStore> {
  private final MembersInjector<TournamentKvStore> tournamentKvStoreMembersInjector;

  private final Provider<Context> contextProvider;

  public TournamentKvStore_Factory(
      MembersInjector<TournamentKvStore> tournamentKvStoreMembersInjector,
      Provider<Context> contextProvider) {
    assert tournamentKvStoreMembersInjector != null;
    this.tournamentKvStoreMembersInjector = tournamentKvStoreMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TournamentKvStore get() {
    // Construction must come first, because injectMembers works on the finished object and returns
    // that same instance.
    return MembersInjectors.injectMembers(
        tournamentKvStoreMembersInjector, new TournamentKvStore(contextProvider.get()));
  }

  public static Factory<TournamentKvStore> create(
      MembersInjector<TournamentKvStore> tournamentKvStoreMembersInjector,
      Provider<Context> contextProvider) {
    return new TournamentKvStore_Factory(tournamentKvStoreMembersInjector, contextProvider);
  }
}
