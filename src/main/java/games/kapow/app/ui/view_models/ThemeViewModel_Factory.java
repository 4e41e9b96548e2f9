/*
 * Produces ThemeViewModel instances for a dependency graph; each get() resolves the RoomManager
 * provider once and builds a new view model around it, caching nothing.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.electra.models.RoomManager;

import javax.inject.Provider;

/**
 * Returns a new ThemeViewModel for the current RoomManager on each get().
 */
public final class ThemeViewModel_Factory implements Factory<ThemeViewModel> {
  private final Provider<RoomManager> roomManagerProvider;

  public ThemeViewModel_Factory(Provider<RoomManager> roomManagerProvider) {
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public ThemeViewModel get() {
    // A null RoomManager reaches the ThemeViewModel constructor as is; nothing here checks it.
    return new ThemeViewModel(roomManagerProvider.get());
  }

  public static Factory<ThemeViewModel> create(Provider<RoomManager> roomManagerProvider) {
    return new ThemeViewModel_Factory(roomManagerProvider);
  }
}
