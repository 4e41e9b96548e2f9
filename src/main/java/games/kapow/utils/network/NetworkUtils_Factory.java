/*
 * Dagger factory that builds a new NetworkUtils on every get call, using the Context the injected
 * provider returns at that moment.
 */
package games.kapow.utils.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkUtils_Factory implements Factory<NetworkUtils> {
    private final Provider<Context> contextProvider;

    public NetworkUtils_Factory(Provider<Context> contextProvider) {
        // The assert runs only when Java assertions are enabled. Otherwise a null provider is
        // accepted here and throws a NullPointerException on get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkUtils get() {
        return new NetworkUtils(contextProvider.get());
    }

    public static Factory<NetworkUtils> create(Provider<Context> contextProvider) {
        return new NetworkUtils_Factory(contextProvider);
    }
}
