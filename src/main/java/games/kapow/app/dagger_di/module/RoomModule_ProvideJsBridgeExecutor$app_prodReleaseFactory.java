/*
 * Supplies the ExecutorService returned by the RoomModule's no-argument executor method, calling
 * that method on each get() and throwing NullPointerException if it returns null.
 */
package games.kapow.app.dagger_di.module;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

public final class RoomModule_ProvideJsBridgeExecutor$app_prodReleaseFactory implements Factory<ExecutorService> {
    
    private final RoomModule module;

    public RoomModule_ProvideJsBridgeExecutor$app_prodReleaseFactory(RoomModule module) {
        assert module != null;
        this.module = module;
    }

    @Override 
    public ExecutorService get() {
        // The factory stores no executor, so whether callers share one depends on the module
        // method and any scoping around this factory.
        ExecutorService provided = module.provideJsBridgeExecutor$app_prodRelease();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ExecutorService> create(RoomModule module) {
        return new RoomModule_ProvideJsBridgeExecutor$app_prodReleaseFactory(module);
    }
}
