/*
 * Assembles a KuberService from eight providers. Each provider is queried once per get() call and
 * its value is passed by position to the KuberService constructor. The factory caches no instance,
 * so every get() returns a new service. Whether the client, store, event bus and other
 * collaborators are shared between those services depends on the providers it was created with.
 */
package games.kapow.kuber;

import dagger.internal.Factory;

import games.kapow.firebase.AnalyticsManager;
import games.kapow.stream.StreamConnectionUtils;
import games.kapow.stream.StreamService;
import games.kapow.utils.event.EventBus;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class KuberService_Factory implements Factory<KuberService> {
  /**
   * The guid is bound as a bare String, so the right provider is picked by its position in create
   * and the constructor, not by its type.
   */
  private final Provider<String> guidProvider;

  private final Provider<KuberClient> kuberClientProvider;

  private final Provider<KuberKvStore> kuberKvStoreProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<StreamConnectionUtils> streamConnectionUtilsProvider;

  public KuberService_Factory(
      Provider<String> guidProvider,
      Provider<KuberClient> kuberClientProvider,
      Provider<KuberKvStore> kuberKvStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<StreamConnectionUtils> streamConnectionUtilsProvider) {
    // Each assert runs only when assertions are enabled; when they are off, a null provider is
    // accepted here and the failure shows up as a NullPointerException on the first get().
    assert guidProvider != null;
    this.guidProvider = guidProvider;
    assert kuberClientProvider != null;
    this.kuberClientProvider = kuberClientProvider;
    assert kuberKvStoreProvider != null;
    this.kuberKvStoreProvider = kuberKvStoreProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
    assert streamConnectionUtilsProvider != null;
    this.streamConnectionUtilsProvider = streamConnectionUtilsProvider;
  }

  @Override
  public KuberService get() {
    // All eight providers are asked again on every call, so any provider without scoping builds a
    // fresh collaborator for each new service.
    return new KuberService(
        guidProvider.get(),
        kuberClientProvider.get(),
        kuberKvStoreProvider.get(),
        analyticsManagerProvider.get(),
        eventBusProvider.get(),
        zeusServiceProvider.get(),
        streamServiceProvider.get(),
        streamConnectionUtilsProvider.get());
  }

  public static Factory<KuberService> create(
      Provider<String> guidProvider,
      Provider<KuberClient> kuberClientProvider,
      Provider<KuberKvStore> kuberKvStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<StreamConnectionUtils> streamConnectionUtilsProvider) {
    return new KuberService_Factory(
        guidProvider,
        kuberClientProvider,
        kuberKvStoreProvider,
        analyticsManagerProvider,
        eventBusProvider,
        zeusServiceProvider,
        streamServiceProvider,
        streamConnectionUtilsProvider);
  }
}
