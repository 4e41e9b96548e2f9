/*
 * Builds GenericLeaderboardFilterViewModel instances by combining two per-call arguments, a Board
 * and a preselected Filter, with nine services pulled from injected providers. The constructor
 * only stores the providers, after rejecting nulls. Each create call then asks every provider for
 * a value at that moment, so the providers' own scoping decides whether view models share a
 * service instance. All null checks go through checkNotNull, which throws with a one-based index
 * naming the offending argument.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import games.kapow.app.ui.handlers.ExceptionHandler;
import games.kapow.db_stores.models.Board;
import games.kapow.kratos.KratosEvents;
import games.kapow.kratos.KratosService;
import games.kapow.kratos.models.Filter;
import games.kapow.utils.network.NetworkUtils;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class GenericLeaderboardFilterViewModelFactory {
  private final Provider<ThemeViewModel> themeViewModelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<KratosService> kratosServiceProvider;

  private final Provider<StandingLoaderViewModelFactory> standingLoaderViewModelFactoryProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<StandingViewModelFactory> standingViewModelFactoryProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<KratosEvents> kratosEventsProvider;

  public GenericLeaderboardFilterViewModelFactory(
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<Context> contextProvider,
      Provider<KratosService> kratosServiceProvider,
      Provider<StandingLoaderViewModelFactory> standingLoaderViewModelFactoryProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<StandingViewModelFactory> standingViewModelFactoryProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<KratosEvents> kratosEventsProvider) {
    // Index numbering here follows constructor parameter order, 1 to 9. Create numbers its own
    // arguments separately, so index 3 means the theme provider here but the theme view model in
    // create.
    this.themeViewModelProvider = checkNotNull(themeViewModelProvider, 1);
    this.contextProvider = checkNotNull(contextProvider, 2);
    this.kratosServiceProvider = checkNotNull(kratosServiceProvider, 3);
    this.standingLoaderViewModelFactoryProvider = checkNotNull(standingLoaderViewModelFactoryProvider, 4);
    this.zeusServiceProvider = checkNotNull(zeusServiceProvider, 5);
    this.standingViewModelFactoryProvider = checkNotNull(standingViewModelFactoryProvider, 6);
    this.exceptionHandlerProvider = checkNotNull(exceptionHandlerProvider, 7);
    this.networkUtilsProvider = checkNotNull(networkUtilsProvider, 8);
    this.kratosEventsProvider = checkNotNull(kratosEventsProvider, 9);
  }

  public GenericLeaderboardFilterViewModel create(Board gBoard, Filter preSelectedFilter) {
    // The two caller arguments come first as indices 1 and 2, then the provider values as 3
    // through 11 in field order; for example, a null from networkUtilsProvider.get() throws with
    // index 10. Java evaluates arguments left to right, so a null stops the call before later
    // providers are asked.
    return new GenericLeaderboardFilterViewModel(checkNotNull(gBoard, 1), checkNotNull(preSelectedFilter, 2), checkNotNull(themeViewModelProvider.get(), 3), checkNotNull(contextProvider.get(), 4), checkNotNull(kratosServiceProvider.get(), 5), checkNotNull(standingLoaderViewModelFactoryProvider.get(), 6), checkNotNull(zeusServiceProvider.get(), 7), checkNotNull(standingViewModelFactoryProvider.get(), 8), checkNotNull(exceptionHandlerProvider.get(), 9), checkNotNull(networkUtilsProvider.get(), 10), checkNotNull(kratosEventsProvider.get(), 11));
  }

  /**
   * Returns the reference unchanged so it can wrap arguments inline. On null it throws a
   * NullPointerException whose message ends with the index, the only clue to which argument
   * failed.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
