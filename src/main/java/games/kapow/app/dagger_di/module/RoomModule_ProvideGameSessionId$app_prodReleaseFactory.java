/*
 * Supplies the game session id string by calling the RoomModule's no-argument provide method on
 * each get(), throwing NullPointerException if it returns null.
 */
package games.kapow.app.dagger_di.module;

import dagger.internal.Factory;

public final class RoomModule_ProvideGameSessionId$app_prodReleaseFactory implements Factory<String> {
    
    private final RoomModule module;

    public RoomModule_ProvideGameSessionId$app_prodReleaseFactory(RoomModule module) {
        assert module != null;
        this.module = module;
    }

    @Override 
    public String get() {
        String provided = module.provideGameSessionId$app_prodRelease();
        // A null id fails here, when it is requested, rather than reaching the code that receives
        // it.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<String> create(RoomModule module) {
        return new RoomModule_ProvideGameSessionId$app_prodReleaseFactory(module);
    }
}
