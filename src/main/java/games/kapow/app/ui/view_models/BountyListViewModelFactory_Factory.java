/*
 * Supplies a BountyListViewModelFactory holding a provider of BountyItemViewModelFactory. Together
 * with the item factory this forms a chain: the list factory reaches item factories through a
 * provider, and item factories reach currency view models through a provider.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BountyListViewModelFactory_Factory
    implements Factory<BountyListViewModelFactory> {
  private final Provider<BountyItemViewModelFactory> bountyItemViewModelFactoryProvider;

  public BountyListViewModelFactory_Factory(
      Provider<BountyItemViewModelFactory> bountyItemViewModelFactoryProvider) {
    assert bountyItemViewModelFactoryProvider != null;
    this.bountyItemViewModelFactoryProvider = bountyItemViewModelFactoryProvider;
  }

  @Override
  public BountyListViewModelFactory get() {
    // A new list factory is built on every get call, but each one wraps the same provider object,
    // so nothing downstream is resolved here.
    return new BountyListViewModelFactory(bountyItemViewModelFactoryProvider);
  }

  public static Factory<BountyListViewModelFactory> create(
      Provider<BountyItemViewModelFactory> bountyItemViewModelFactoryProvider) {
    return new BountyListViewModelFactory_Factory(bountyItemViewModelFactoryProvider);
  }
}
