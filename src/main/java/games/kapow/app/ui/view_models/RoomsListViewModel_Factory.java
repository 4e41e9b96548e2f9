/*
 * Supplies RoomsListViewModel instances through Dagger's Factory interface. It keeps three
 * providers and fetches a Context, a Jid and an EventUtils from them on each get().
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.medusa.EventUtils;
import games.kapow.olympus_commons.businessObjects.Jid;

import javax.inject.Provider;

/**
 * Returns a new RoomsListViewModel on each get(), with every dependency fetched from its provider.
 */
public final class RoomsListViewModel_Factory implements Factory<RoomsListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Jid> jidProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  public RoomsListViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<Jid> jidProvider,
      Provider<EventUtils> eventUtilsProvider) {
    // These assert-based checks run only with assertions enabled. get() calls each provider
    // directly, so a null provider fails there instead.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert jidProvider != null;
    this.jidProvider = jidProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  @Override
  public RoomsListViewModel get() {
    // No null check is applied to the fetched values. Each call builds a new view model, so
    // nothing is cached between get() calls.
    return new RoomsListViewModel(
        contextProvider.get(),
        jidProvider.get(),
        eventUtilsProvider.get());
  }

  public static Factory<RoomsListViewModel> create(
      Provider<Context> contextProvider,
      Provider<Jid> jidProvider,
      Provider<EventUtils> eventUtilsProvider) {
    return new RoomsListViewModel_Factory(
        contextProvider,
        jidProvider,
        eventUtilsProvider);
  }
}
