/*
 * Holds four providers and builds a FeedbackService from them when get() is called, so nothing is
 * fetched at construction. Each get() asks every provider again, so whether services share a
 * client or a store depends on the providers handed in. create() is a static wrapper around the
 * constructor with the same argument order.
 */
package games.kapow.feedback;

import dagger.internal.Factory;

import games.kapow.kvstore.KVStoreManager;
import games.kapow.stream.StreamConnectionUtils;

import javax.inject.Provider;

/**
 * Returns a new FeedbackService on each get(), with every dependency fetched from its provider.
 */
public final class FeedbackService_Factory implements Factory<FeedbackService> {
  private final Provider<String> guidProvider;

  private final Provider<FeedbackClient> feedbackClientProvider;

  private final Provider<KVStoreManager> kvStoreManagerProvider;

  private final Provider<StreamConnectionUtils> streamConnectionUtilsProvider;

  public FeedbackService_Factory(
      Provider<String> guidProvider,
      Provider<FeedbackClient> feedbackClientProvider,
      Provider<KVStoreManager> kvStoreManagerProvider,
      Provider<StreamConnectionUtils> streamConnectionUtilsProvider) {
    // This is checked only when JVM assertions are enabled. Otherwise a null provider fails at the
    // first get().
    assert guidProvider != null;
    this.guidProvider = guidProvider;
    assert feedbackClientProvider != null;
    this.feedbackClientProvider = feedbackClientProvider;
    assert kvStoreManagerProvider != null;
    this.kvStoreManagerProvider = kvStoreManagerProvider;
    assert streamConnectionUtilsProvider != null;
    this.streamConnectionUtilsProvider = streamConnectionUtilsProvider;
  }

  @Override
  public FeedbackService get() {
    // The arguments are positional and match the FeedbackService constructor order: guid, client,
    // store, then stream utilities.
    return new FeedbackService(
        guidProvider.get(),
        feedbackClientProvider.get(),
        kvStoreManagerProvider.get(),
        streamConnectionUtilsProvider.get());
  }

  public static Factory<FeedbackService> create(
      Provider<String> guidProvider,
      Provider<FeedbackClient> feedbackClientProvider,
      Provider<KVStoreManager> kvStoreManagerProvider,
      Provider<StreamConnectionUtils> streamConnectionUtilsProvider) {
    return new FeedbackService_Factory(
        guidProvider,
        feedbackClientProvider,
        kvStoreManagerProvider,
        streamConnectionUtilsProvider);
  }
}
