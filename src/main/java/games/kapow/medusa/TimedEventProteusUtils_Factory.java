/*
 * Builds TimedEventProteusUtils objects for Dagger, in the same two steps on each get() call. It
 * first constructs a fresh instance from the tracker, the Proteus service, the session id and the
 * AppsFlyer event helper. It then passes the instance through the members injector before
 * returning it.
 */
package games.kapow.medusa;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TimedEventProteusUtils_Factory implements Factory<TimedEventProteusUtils> {
  private final MembersInjector<TimedEventProteusUtils> timedEventProteusUtilsMembersInjector;

  private final Provider<TimedEventTracker> timedEventTrackerProvider;

  private final Provider<MedusaProteusService> medusaProteusServiceProvider;

  /**
   * This is the only String dependency here, and its position in the constructor call decides
   * which parameter receives the session id.
   */
  private final Provider<String> sessionIdProvider;

  private final Provider<AppsFlyerEventUtils> appsFlyerEventUtilsProvider;

  public TimedEventProteusUtils_Factory(
      MembersInjector<TimedEventProteusUtils> timedEventProteusUtilsMembersInjector,
      Provider<TimedEventTracker> timedEventTrackerProvider,
      Provider<MedusaProteusService> medusaProteusServiceProvider,
      Provider<String> sessionIdProvider,
      Provider<AppsFlyerEventUtils> appsFlyerEventUtilsProvider) {
    // These null checks hold only when assertions are enabled.
    assert timedEventProteusUtilsMembersInjector != null;
    this.timedEventProteusUtilsMembersInjector = timedEventProteusUtilsMembersInjector;
    assert timedEventTrackerProvider != null;
    this.timedEventTrackerProvider = timedEventTrackerProvider;
    assert medusaProteusServiceProvider != null;
    this.medusaProteusServiceProvider = medusaProteusServiceProvider;
    assert sessionIdProvider != null;
    this.sessionIdProvider = sessionIdProvider;
    assert appsFlyerEventUtilsProvider != null;
    this.appsFlyerEventUtilsProvider = appsFlyerEventUtilsProvider;
  }

  @Override
  public TimedEventProteusUtils get() {
    // Every call pulls each provider once, in argument order, so providers that are not scoped
    // yield new dependency objects for each instance; the injector then sets any remaining members
    // on the constructed object.
    return MembersInjectors.injectMembers(
        timedEventProteusUtilsMembersInjector,
        new TimedEventProteusUtils(
            timedEventTrackerProvider.get(),
            medusaProteusServiceProvider.get(),
            sessionIdProvider.get(),
            appsFlyerEventUtilsProvider.get()));
  }

  /**
   * This static entry point only stores the providers, so nothing is resolved until get() runs.
   */
  public static Factory<TimedEventProteusUtils> create(
      MembersInjector<TimedEventProteusUtils> timedEventProteusUtilsMembersInjector,
      Provider<TimedEventTracker> timedEventTrackerProvider,
      Provider<MedusaProteusService> medusaProteusServiceProvider,
      Provider<String> sessionIdProvider,
      Provider<AppsFlyerEventUtils> appsFlyerEventUtilsProvider) {
    return new TimedEventProteusUtils_Factory(
        timedEventProteusUtilsMembersInjector,
        timedEventTrackerProvider,
        medusaProteusServiceProvider,
        sessionIdProvider,
        appsFlyerEventUtilsProvider);
  }
}
