/*
 * Supplies a HideWaitingScreenPlugin that the RoomModule builds from a Context and a support
 * FragmentManager. get() resolves both providers, passes their values to the module, and turns a
 * null result into a NullPointerException. No instance is kept, so each get() builds through the
 * module again. create() is an alternative to calling the constructor directly.
 */
package games.kapow.app.dagger_di.module;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import games.kapow.jsbridge.plugins.HideWaitingScreenPlugin;

import javax.inject.Provider;

public final class RoomModule_ProvideHideWaitingScreenPlugin$app_prodReleaseFactory implements Factory<HideWaitingScreenPlugin> {
    
    private final RoomModule module;
    private final Provider<Context> contextProvider;
    private final Provider<FragmentManager> supportFragmentManagerProvider;

    public RoomModule_ProvideHideWaitingScreenPlugin$app_prodReleaseFactory(RoomModule module, Provider<Context> contextProvider, Provider<FragmentManager> supportFragmentManagerProvider) {
        assert module != null;
        this.module = module;
        // These asserts are skipped unless assertions are enabled, so a null provider would only
        // show up as a NullPointerException when get() calls it.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert supportFragmentManagerProvider != null;
        this.supportFragmentManagerProvider = supportFragmentManagerProvider;
    }

    @Override 
    public HideWaitingScreenPlugin get() {
        HideWaitingScreenPlugin provided = module.provideHideWaitingScreenPlugin$app_prodRelease(contextProvider.get(), supportFragmentManagerProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<HideWaitingScreenPlugin> create(RoomModule module, Provider<Context> contextProvider, Provider<FragmentManager> supportFragmentManagerProvider) {
        return new RoomModule_ProvideHideWaitingScreenPlugin$app_prodReleaseFactory(module, contextProvider, supportFragmentManagerProvider);
    }
}
