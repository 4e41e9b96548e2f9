/*
 * Hands out whatever RoomModule's provideRoomManager$app_prodRelease returns, calling that method
 * again on every get(); create only wraps the constructor.
 */
package games.kapow.app.dagger_di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.electra.models.RoomManager;

/**
 * Supplies the RoomManager handed to RoomModule.
 */
public final class RoomModule_ProvideRoomManager$app_prodReleaseFactory
    implements Factory<RoomManager> {
  private final RoomModule module;

  public RoomModule_ProvideRoomManager$app_prodReleaseFactory(RoomModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RoomManager get() {
    // A null from the module throws here instead of reaching the caller, so get() never returns
    // null.
    return Preconditions.checkNotNull(
        module.provideRoomManager$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RoomManager> create(RoomModule module) {
    return new RoomModule_ProvideRoomManager$app_prodReleaseFactory(module);
  }
}
