/*
 * Builds TimedEventDoorUtils objects for Dagger. Every get() constructs a new instance from four
 * providers. It then hands the instance to a members injector, so injectable fields or methods are
 * filled before it is returned. The static create method wires in the five dependencies.
 */
package games.kapow.medusa;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TimedEventDoorUtils_Factory implements Factory<TimedEventDoorUtils> {
  /**
   * This injector runs after construction, so anything it injects is not yet set while the
   * TimedEventDoorUtils constructor runs.
   */
  private final MembersInjector<TimedEventDoorUtils> timedEventDoorUtilsMembersInjector;

  private final Provider<TimedEventTracker> timedEventTrackerProvider;

  private final Provider<MedusaService> medusaServiceProvider;

  /**
   * Both this provider and guidProvider supply a String, so only argument order keeps the session
   * id and the guid apart; swapping them still compiles.
   */
  private final Provider<String> sessionIdProvider;

  private final Provider<String> guidProvider;

  public TimedEventDoorUtils_Factory(
      MembersInjector<TimedEventDoorUtils> timedEventDoorUtilsMembersInjector,
      Provider<TimedEventTracker> timedEventTrackerProvider,
      Provider<MedusaService> medusaServiceProvider,
      Provider<String> sessionIdProvider,
      Provider<String> guidProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in get().
    assert timedEventDoorUtilsMembersInjector != null;
    this.timedEventDoorUtilsMembersInjector = timedEventDoorUtilsMembersInjector;
    assert timedEventTrackerProvider != null;
    this.timedEventTrackerProvider = timedEventTrackerProvider;
    assert medusaServiceProvider != null;
    this.medusaServiceProvider = medusaServiceProvider;
    assert sessionIdProvider != null;
    this.sessionIdProvider = sessionIdProvider;
    assert guidProvider != null;
    this.guidProvider = guidProvider;
  }

  @Override
  public TimedEventDoorUtils get() {
    return MembersInjectors.injectMembers(
        timedEventDoorUtilsMembersInjector,
        new TimedEventDoorUtils(
            timedEventTrackerProvider.get(),
            medusaServiceProvider.get(),
            sessionIdProvider.get(),
            guidProvider.get()));
  }

  public static Factory<TimedEventDoorUtils> create(
      MembersInjector<TimedEventDoorUtils> timedEventDoorUtilsMembersInjector,
      Provider<TimedEventTracker> timedEventTrackerProvider,
      Provider<MedusaService> medusaServiceProvider,
      Provider<String> sessionIdProvider,
      Provider<String> guidProvider) {
    return new TimedEventDoorUtils_Factory(
        timedEventDoorUtilsMembersInjector,
        timedEventTrackerProvider,
        medusaServiceProvider,
        sessionIdProvider,
        guidProvider);
  }
}
