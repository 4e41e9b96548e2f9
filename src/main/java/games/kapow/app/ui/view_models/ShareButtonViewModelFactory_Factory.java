package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.medusa.EventUtils;

import javax.inject.Provider;

/**
 * Returns a new ShareButtonViewModelFactory on each get(). The providers are handed over
 * unresolved; it resolves them on each create().
 */
public final class ShareButtonViewModelFactory_Factory
    implements Factory<ShareButtonViewModelFactory> {
  private final Provider<EventUtils> eventUtilsProvider;

  public ShareButtonViewModelFactory_Factory(Provider<EventUtils> eventUtilsProvider) {
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  @Override
  public ShareButtonViewModelFactory get() {
    return new ShareButtonViewModelFactory(eventUtilsProvider);
  }

  public static Factory<ShareButtonViewModelFactory> create(Provider<EventUtils> eventUtilsProvider) {
    return new ShareButtonViewModelFactory_Factory(eventUtilsProvider);
  }
}
