/*
 * Dagger factory that builds a new TransportService on each get(), reading the door service and
 * guid from their providers at that moment.
 */
package games.kapow.door;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransportService_Factory implements Factory<TransportService> {
  private final Provider<DoorService> doorServiceProvider;
  private final Provider<String> guidProvider;

  public TransportService_Factory(
      Provider<DoorService> doorServiceProvider, Provider<String> guidProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled.
    assert doorServiceProvider != null;
    this.doorServiceProvider = doorServiceProvider;
    assert guidProvider != null;
    this.guidProvider = guidProvider;
  }

  @Override
  public TransportService get() {
    // Nothing is cached here; each call constructs a separate TransportService.
    return new TransportService(doorServiceProvider.get(), guidProvider.get());
  }

  public static Factory<TransportService> create(
      Provider<DoorService> doorServiceProvider, Provider<String> guidProvider) {
    return new TransportService_Factory(doorServiceProvider, guidProvider);
  }
}
