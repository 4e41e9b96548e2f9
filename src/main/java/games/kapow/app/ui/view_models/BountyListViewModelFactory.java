/*
 * Builds a BountyListViewModel for a tournament, passing it the tournament and a
 * BountyItemViewModelFactory fetched from the provider on each create() call.
 */
package games.kapow.app.ui.view_models;

import games.kapow.db_stores.entities.ITournaments;

import javax.inject.Provider;

/**
 * Creates a BountyListViewModel for the tournament passed to create().
 */
public final class BountyListViewModelFactory {
  private final Provider<BountyItemViewModelFactory> bountyItemViewModelFactoryProvider;

  public BountyListViewModelFactory(Provider<BountyItemViewModelFactory> bountyItemViewModelFactoryProvider) {
    this.bountyItemViewModelFactoryProvider = checkNotNull(bountyItemViewModelFactoryProvider, 1);
  }

  public BountyListViewModel create(ITournaments tournament) {
    return new BountyListViewModel(
        checkNotNull(bountyItemViewModelFactoryProvider.get(), 1),
        checkNotNull(tournament, 2));
  }

  /**
   * Returns its argument unchanged, or throws NullPointerException with the given index. A null
   * tournament reports index 2, and a null factory from the provider reports index 1.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
