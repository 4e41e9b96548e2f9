/*
 * Dagger factory for the dependency-free WebViewCache; one shared factory instance hands out a new
 * cache on every get() call.
 */
package games.kapow.app.app_utils;

import dagger.internal.Factory;

public final class WebViewCache_Factory implements Factory<WebViewCache> {
    private static final WebViewCache_Factory INSTANCE = new WebViewCache_Factory();

    @Override
    public WebViewCache get() {
        return new WebViewCache();
    }

    public static Factory<WebViewCache> create() {
        return INSTANCE;
    }
}
