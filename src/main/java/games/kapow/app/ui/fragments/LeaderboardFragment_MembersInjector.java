/*
 * Populates a LeaderboardFragment with a game session id, a LeaderboardViewModelFactory,
 * TimedEventDoorUtils and KratosEvents from four providers. The providers are stored when the
 * injector is built, either directly or through create. Each injectMembers call then reads all
 * four and assigns them to the fragment. The session id is a plain String value, so the fragment
 * holds whichever id the provider returned at the moment of injection.
 */
package games.kapow.app.ui.fragments;

import dagger.MembersInjector;

import games.kapow.app.ui.view_models.LeaderboardViewModelFactory;
import games.kapow.kratos.KratosEvents;
import games.kapow.medusa.TimedEventDoorUtils;

import javax.inject.Provider;

public final class LeaderboardFragment_MembersInjector implements MembersInjector<LeaderboardFragment> {
  /**
   * A bare Provider<String> carries no type that identifies its meaning, so the string it yields
   * depends entirely on how the provider passed in is bound.
   */
  private final Provider<String> gameSessionIdProvider;

  private final Provider<LeaderboardViewModelFactory> leaderboardViewModelFactoryProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  private final Provider<KratosEvents> kratosEventsProvider;

  public LeaderboardFragment_MembersInjector(Provider<String> gameSessionIdProvider,
      Provider<LeaderboardViewModelFactory> leaderboardViewModelFactoryProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<KratosEvents> kratosEventsProvider) {
    assert gameSessionIdProvider != null;
    this.gameSessionIdProvider = gameSessionIdProvider;
    assert leaderboardViewModelFactoryProvider != null;
    this.leaderboardViewModelFactoryProvider = leaderboardViewModelFactoryProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
    assert kratosEventsProvider != null;
    this.kratosEventsProvider = kratosEventsProvider;
  }

  public static MembersInjector<LeaderboardFragment> create(
      Provider<String> gameSessionIdProvider,
      Provider<LeaderboardViewModelFactory> leaderboardViewModelFactoryProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<KratosEvents> kratosEventsProvider) {
    return new LeaderboardFragment_MembersInjector(gameSessionIdProvider, leaderboardViewModelFactoryProvider, timedEventDoorUtilsProvider, kratosEventsProvider);
  }

  @Override
  public void injectMembers(LeaderboardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The session id is read once per injection. If the provider later returns a different id,
    // this fragment does not see it until it is injected again.
    instance.gameSessionId = gameSessionIdProvider.get();
    instance.leaderboardViewModelFactory = leaderboardViewModelFactoryProvider.get();
    instance.timedEventDoorUtils = timedEventDoorUtilsProvider.get();
    instance.kratosEvents = kratosEventsProvider.get();
  }
}
