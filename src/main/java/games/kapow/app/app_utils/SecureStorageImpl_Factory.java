/*
 * Dagger factory that builds a SecureStorageImpl on top of a SecureKeystore; each get() resolves
 * the keystore through its provider and wraps it in a new storage instance.
 */
package games.kapow.app.app_utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureStorageImpl_Factory implements Factory<SecureStorageImpl> {
    private final Provider<SecureKeystore> secureKeystoreProvider;

    public SecureStorageImpl_Factory(Provider<SecureKeystore> secureKeystoreProvider) {
        // A null provider is rejected here only when assertions are enabled.
        assert secureKeystoreProvider != null;
        this.secureKeystoreProvider = secureKeystoreProvider;
    }

    @Override
    public SecureStorageImpl get() {
        return new SecureStorageImpl(secureKeystoreProvider.get());
    }

    public static Factory<SecureStorageImpl> create(Provider<SecureKeystore> secureKeystoreProvider) {
        return new SecureStorageImpl_Factory(secureKeystoreProvider);
    }
}
