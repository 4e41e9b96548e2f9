/*
 * Dagger factory for DeepLinkingResolver, which needs no dependencies, so every caller gets one
 * shared, stateless factory instance.
 */
package games.kapow.app.app_utils;

import dagger.internal.Factory;

public final class DeepLinkingResolver_Factory implements Factory<DeepLinkingResolver> {
    private static final DeepLinkingResolver_Factory INSTANCE = new DeepLinkingResolver_Factory();

    @Override
    public DeepLinkingResolver get() {
        // A new resolver on each call; only the factory is shared.
        return new DeepLinkingResolver();
    }

    public static Factory<DeepLinkingResolver> create() {
        return INSTANCE;
    }
}
