/*
 * Builds a BountyItemViewModel on each create() call by pairing a BountyCurrencyViewModel fetched
 * from the kept provider with the caller's rank, trophy URL, amount and currency.
 */
package games.kapow.app.ui.view_models;

import javax.inject.Provider;

/**
 * Creates a BountyItemViewModel for one prize rank. rank and amount are primitives and are not
 * checked.
 */
public final class BountyItemViewModelFactory {
  private final Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider;

  public BountyItemViewModelFactory(Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider) {
    this.bountyCurrencyViewModelProvider = checkNotNull(bountyCurrencyViewModelProvider, 1);
  }

  public BountyItemViewModel create(
      int rank,
      String trophyUrl,
      double amount,
      String currency) {
    // Index numbers follow the view model's parameter order, so a null currency reports 5 and a
    // null trophyUrl reports 3. The primitives at positions 2 and 4 get no check.
    return new BountyItemViewModel(
        checkNotNull(bountyCurrencyViewModelProvider.get(), 1),
        rank,
        checkNotNull(trophyUrl, 3),
        amount,
        checkNotNull(currency, 5));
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
