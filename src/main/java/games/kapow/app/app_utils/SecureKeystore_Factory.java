/*
 * Dagger factory for SecureKeystore; each get() asks its provider for a Context and builds a new
 * keystore object with it.
 */
package games.kapow.app.app_utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureKeystore_Factory implements Factory<SecureKeystore> {
    private final Provider<Context> contextProvider;

    public SecureKeystore_Factory(Provider<Context> contextProvider) {
        // This check runs only when assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public SecureKeystore get() {
        return new SecureKeystore(contextProvider.get());
    }

    public static Factory<SecureKeystore> create(Provider<Context> contextProvider) {
        return new SecureKeystore_Factory(contextProvider);
    }
}
