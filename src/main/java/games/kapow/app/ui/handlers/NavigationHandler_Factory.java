/*
 * Adapts four providers into a Dagger Factory for NavigationHandler. create() builds the factory
 * once, and get() builds each handler from fresh provider values.
 */
package games.kapow.app.ui.handlers;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import games.kapow.medusa.EventUtils;
import games.kapow.tournament.TournamentEvents;

import javax.inject.Provider;

/**
 * Returns a new NavigationHandler on each get(), with every dependency fetched from its provider.
 */
public final class NavigationHandler_Factory implements Factory<NavigationHandler> {
  /**
   * A plain String provider whose value becomes the handler's first constructor argument on every
   * get(). A provider yielding different strings therefore gives each handler its own.
   */
  private final Provider<String> guidProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<TournamentEvents> tournamentEventsProvider;

  private final Provider<FragmentManager> supportFragmentManagerProvider;

  public NavigationHandler_Factory(
      Provider<String> guidProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<TournamentEvents> tournamentEventsProvider,
      Provider<FragmentManager> supportFragmentManagerProvider) {
    // The asserts check only when assertions are enabled; otherwise a null provider fails at its
    // get().
    assert guidProvider != null;
    this.guidProvider = guidProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert tournamentEventsProvider != null;
    this.tournamentEventsProvider = tournamentEventsProvider;
    assert supportFragmentManagerProvider != null;
    this.supportFragmentManagerProvider = supportFragmentManagerProvider;
  }

  @Override
  public NavigationHandler get() {
    // Order is guid, event utils, tournament events, fragment manager, matching the
    // NavigationHandler constructor, and results are passed without null checks.
    return new NavigationHandler(
        guidProvider.get(),
        eventUtilsProvider.get(),
        tournamentEventsProvider.get(),
        supportFragmentManagerProvider.get());
  }

  public static Factory<NavigationHandler> create(
      Provider<String> guidProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<TournamentEvents> tournamentEventsProvider,
      Provider<FragmentManager> supportFragmentManagerProvider) {
    return new NavigationHandler_Factory(
        guidProvider,
        eventUtilsProvider,
        tournamentEventsProvider,
        supportFragmentManagerProvider);
  }
}
