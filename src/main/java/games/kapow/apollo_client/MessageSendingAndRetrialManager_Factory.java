/*
 * Dagger factory that creates a new MessageSendingAndRetrialManager on each get(), taking a
 * StreamService and a TransportService from their providers. Every instance has its own receipt
 * queues. Code that needs one shared queue state must therefore share one instance rather than
 * call get() repeatedly.
 */
package games.kapow.apollo_client;

import dagger.internal.Factory;

import games.kapow.door.TransportService;
import games.kapow.stream.StreamService;

import javax.inject.Provider;

public final class MessageSendingAndRetrialManager_Factory implements Factory<MessageSendingAndRetrialManager> {
  private final Provider<StreamService> streamServiceProvider;

  private final Provider<TransportService> transportServiceProvider;

  public MessageSendingAndRetrialManager_Factory(
      Provider<StreamService> streamServiceProvider,
      Provider<TransportService> transportServiceProvider) {
    // These null checks are Java asserts and only run when assertions are enabled.
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
    assert transportServiceProvider != null;
    this.transportServiceProvider = transportServiceProvider;
  }

  @Override
  public MessageSendingAndRetrialManager get() {
    return new MessageSendingAndRetrialManager(streamServiceProvider.get(), transportServiceProvider.get());
  }

  public static Factory<MessageSendingAndRetrialManager> create(
      Provider<StreamService> streamServiceProvider,
      Provider<TransportService> transportServiceProvider) {
    return new MessageSendingAndRetrialManager_Factory(streamServiceProvider, transportServiceProvider);
  }
}
