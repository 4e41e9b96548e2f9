/*
 * Supplies an InvitePlayersPlugin by resolving four providers and passing their values to the
 * RoomModule's provide method. Each get() resolves all four providers again and calls the module
 * afresh, because nothing is cached in this factory. A null plugin from the module becomes a
 * NullPointerException.
 */
package games.kapow.app.dagger_di.module;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.plugins.InvitePlayersPlugin;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Factory for InvitePlayersPlugin, built from a Context, a RoomManager, a support
 * FragmentManager and the js-bridge executor.
 */
public final class RoomModule_ProvideInvitePlayersPlugin$app_prodReleaseFactory implements Factory<InvitePlayersPlugin> {
    
    /**
     * The module and all four providers are fixed at construction. get() reads them but never
     * replaces them, so every plugin it yields draws on the same module and sources.
     */
    private final RoomModule module;
    private final Provider<Context> contextProvider;
    private final Provider<RoomManager> roomManagerProvider;
    private final Provider<FragmentManager> supportFragmentManagerProvider;
    private final Provider<ExecutorService> jsBridgeExecutorProvider;

    public RoomModule_ProvideInvitePlayersPlugin$app_prodReleaseFactory(RoomModule module, Provider<Context> contextProvider, Provider<RoomManager> roomManagerProvider, Provider<FragmentManager> supportFragmentManagerProvider, Provider<ExecutorService> jsBridgeExecutorProvider) {
        // With assertions disabled these checks do nothing, and a null provider fails only when
        // get() dereferences it.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert roomManagerProvider != null;
        this.roomManagerProvider = roomManagerProvider;
        assert supportFragmentManagerProvider != null;
        this.supportFragmentManagerProvider = supportFragmentManagerProvider;
        assert jsBridgeExecutorProvider != null;
        this.jsBridgeExecutorProvider = jsBridgeExecutorProvider;
    }

    @Override 
    public InvitePlayersPlugin get() {
        // Providers are called left to right: Context, RoomManager, FragmentManager, then
        // executor. If any of them throws, the module method is never reached.
        InvitePlayersPlugin provided = module.provideInvitePlayersPlugin$app_prodRelease(contextProvider.get(), roomManagerProvider.get(), supportFragmentManagerProvider.get(), jsBridgeExecutorProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<InvitePlayersPlugin> create(RoomModule module, Provider<Context> contextProvider, Provider<RoomManager> roomManagerProvider, Provider<FragmentManager> supportFragmentManagerProvider, Provider<ExecutorService> jsBridgeExecutorProvider) {
        return new RoomModule_ProvideInvitePlayersPlugin$app_prodReleaseFactory(module, contextProvider, roomManagerProvider, supportFragmentManagerProvider, jsBridgeExecutorProvider);
    }
}
