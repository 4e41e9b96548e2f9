/*
 * Supplies an EventManager by fetching a RoomManager from its provider and passing it to the
 * RoomModule's provide method, rejecting a null result. The factory holds no instance, so every
 * get() calls the module again.
 */
package games.kapow.app.dagger_di.module;

import dagger.internal.Factory;

import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.events.EventManager;

import javax.inject.Provider;

public final class RoomModule_ProvideEventManager$app_prodReleaseFactory implements Factory<EventManager> {
    
    private final RoomModule module;
    private final Provider<RoomManager> roomManagerProvider;

    public RoomModule_ProvideEventManager$app_prodReleaseFactory(RoomModule module, Provider<RoomManager> roomManagerProvider) {
        // Asserts run only when assertions are enabled; otherwise a null argument is stored here
        // and fails later inside get().
        assert module != null;
        this.module = module;
        assert roomManagerProvider != null;
        this.roomManagerProvider = roomManagerProvider;
    }

    @Override 
    public EventManager get() {
        EventManager provided = module.provideEventManager$app_prodRelease(roomManagerProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<EventManager> create(RoomModule module, Provider<RoomManager> roomManagerProvider) {
        return new RoomModule_ProvideEventManager$app_prodReleaseFactory(module, roomManagerProvider);
    }
}
