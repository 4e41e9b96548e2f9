/*
 * Builds a LeaderViewModel for a leader entry by combining the leader passed in with a ZeusService
 * and a BountyCurrencyViewModel fetched from the providers on each create() call.
 */
package games.kapow.app.ui.view_models;

import games.kapow.db_stores.entities.ILeaders;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

/**
 * Creates a LeaderViewModel for the leader passed to create().
 */
public final class LeaderViewModelFactory {
  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider;

  public LeaderViewModelFactory(
      Provider<ZeusService> zeusServiceProvider,
      Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider) {
    this.zeusServiceProvider = checkNotNull(zeusServiceProvider, 1);
    this.bountyCurrencyViewModelProvider = checkNotNull(bountyCurrencyViewModelProvider, 2);
  }

  public LeaderViewModel create(ILeaders leader) {
    // Both providers are asked on every call, so building two leaders makes two separate get()
    // calls on each provider. A null leader throws with index 3.
    return new LeaderViewModel(
        checkNotNull(zeusServiceProvider.get(), 1),
        checkNotNull(bountyCurrencyViewModelProvider.get(), 2),
        checkNotNull(leader, 3));
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
