/*
 * Builds FeedbackClient instances for Dagger by pulling an OlympusRequestService from the stored
 * provider and passing it to a new client on each get().
 */
package games.kapow.feedback;

import dagger.internal.Factory;

import games.kapow.stream.OlympusRequestService;

import javax.inject.Provider;

public final class FeedbackClient_Factory implements Factory<FeedbackClient> {
  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  public FeedbackClient_Factory(Provider<OlympusRequestService> olympusRequestServiceProvider) {
    // The assert checks only when assertions are enabled; otherwise a null provider surfaces as an
    // exception in get().
    assert olympusRequestServiceProvider != null;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
  }

  @Override
  public FeedbackClient get() {
    return new FeedbackClient(olympusRequestServiceProvider.get());
  }

  public static Factory<FeedbackClient> create(
      Provider<OlympusRequestService> olympusRequestServiceProvider) {
    return new FeedbackClient_Factory(olympusRequestServiceProvider);
  }
}
