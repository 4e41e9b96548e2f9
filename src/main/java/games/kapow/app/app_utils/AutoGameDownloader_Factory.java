/*
 * Dagger factory that builds an AutoGameDownloader from seven injected providers. The constructor
 * stores one provider for each argument of the AutoGameDownloader constructor, and get() pulls a
 * value from each provider in a fixed order and passes them straight to that constructor. create
 * is the static entry point that wraps the same seven providers, and the factory keeps no other
 * state.
 */
package games.kapow.app.app_utils;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.electra.ElectraService;
import games.kapow.heracles.GameDownloadService;
import games.kapow.heracles.HeraclesService;
import games.kapow.kvstore.KVStoreManager;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.utils.network.NetworkUtils;

import javax.inject.Provider;

public final class AutoGameDownloader_Factory implements Factory<AutoGameDownloader> {
    /**
     * Providers are held instead of values, so each dependency is resolved only when get() runs,
     * not when the factory is built.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ElectraService> electraServiceProvider;
    private final Provider<GameDownloadService> gameDownloadServiceProvider;
    private final Provider<NetworkUtils> networkUtilsProvider;
    private final Provider<HeraclesService> heraclesServiceProvider;
    private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;
    private final Provider<KVStoreManager> kvStoreManagerProvider;

    public AutoGameDownloader_Factory(
        Provider<Context> contextProvider,
        Provider<ElectraService> electraServiceProvider,
        Provider<GameDownloadService> gameDownloadServiceProvider,
        Provider<NetworkUtils> networkUtilsProvider,
        Provider<HeraclesService> heraclesServiceProvider,
        Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
        Provider<KVStoreManager> kvStoreManagerProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later with a NullPointerException inside get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert electraServiceProvider != null;
        this.electraServiceProvider = electraServiceProvider;
        assert gameDownloadServiceProvider != null;
        this.gameDownloadServiceProvider = gameDownloadServiceProvider;
        assert networkUtilsProvider != null;
        this.networkUtilsProvider = networkUtilsProvider;
        assert heraclesServiceProvider != null;
        this.heraclesServiceProvider = heraclesServiceProvider;
        assert timedEventDoorUtilsProvider != null;
        this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
        assert kvStoreManagerProvider != null;
        this.kvStoreManagerProvider = kvStoreManagerProvider;
    }

    @Override
    public AutoGameDownloader get() {
        // Every call builds a new AutoGameDownloader, while whether its dependencies are shared
        // between calls depends on how each provider is scoped.
        return new AutoGameDownloader(
            contextProvider.get(),
            electraServiceProvider.get(),
            gameDownloadServiceProvider.get(),
            networkUtilsProvider.get(),
            heraclesServiceProvider.get(),
            timedEventDoorUtilsProvider.get(),
            kvStoreManagerProvider.get());
    }

    /**
     * Does the same as calling the constructor, but returns the result typed as the Factory
     * interface.
     */
    public static Factory<AutoGameDownloader> create(
        Provider<Context> contextProvider,
        Provider<ElectraService> electraServiceProvider,
        Provider<GameDownloadService> gameDownloadServiceProvider,
        Provider<NetworkUtils> networkUtilsProvider,
        Provider<HeraclesService> heraclesServiceProvider,
        Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
        Provider<KVStoreManager> kvStoreManagerProvider) {
        return new AutoGameDownloader_Factory(
            contextProvider,
            electraServiceProvider,
            gameDownloadServiceProvider,
            networkUtilsProvider,
            heraclesServiceProvider,
            timedEventDoorUtilsProvider,
            kvStoreManagerProvider);
    }
}
