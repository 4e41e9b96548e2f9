/*
 * Dagger factory that builds a MessagingService from three providers on each get(). The
 * MessagingService constructor registers its listeners, so each instance created adds another set
 * of transport and ApolloClient listeners. Whether the providers hand back shared instances is
 * decided by the providers, not here.
 */
package games.kapow.apollo_client;

import dagger.internal.Factory;

import games.kapow.door.TransportService;

import javax.inject.Provider;

public final class MessagingService_Factory implements Factory<MessagingService> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<MessageSendingAndRetrialManager> messageSendingAndRetrialManagerProvider;

  private final Provider<TransportService> transportServiceProvider;

  public MessagingService_Factory(
      Provider<ApolloClient> apolloClientProvider,
      Provider<MessageSendingAndRetrialManager> messageSendingAndRetrialManagerProvider,
      Provider<TransportService> transportServiceProvider) {
    // These asserts reject null providers only when assertions are enabled.
    assert apolloClientProvider != null;
    this.apolloClientProvider = apolloClientProvider;
    assert messageSendingAndRetrialManagerProvider != null;
    this.messageSendingAndRetrialManagerProvider = messageSendingAndRetrialManagerProvider;
    assert transportServiceProvider != null;
    this.transportServiceProvider = transportServiceProvider;
  }

  @Override
  public MessagingService get() {
    // The providers are called in the constructor's parameter order: ApolloClient, then the
    // retrial manager, then the transport.
    return new MessagingService(
        apolloClientProvider.get(),
        messageSendingAndRetrialManagerProvider.get(),
        transportServiceProvider.get());
  }

  public static Factory<MessagingService> create(
      Provider<ApolloClient> apolloClientProvider,
      Provider<MessageSendingAndRetrialManager> messageSendingAndRetrialManagerProvider,
      Provider<TransportService> transportServiceProvider) {
    return new MessagingService_Factory(
        apolloClientProvider, messageSendingAndRetrialManagerProvider, transportServiceProvider);
  }
}
