/*
 * Sets the five injected fields of an FbLoginActivity from Dagger providers: two factories, a
 * network helper and two event helpers. The constructor, or the static create factory, records the
 * providers. injectMembers later copies one value from each provider into the activity, in the
 * order the fields are declared.
 */
package games.kapow.app.ui.activities;

import dagger.MembersInjector;

import games.kapow.app.ui.handlers.FbLoginHandlerFactory;
import games.kapow.app.ui.view_models.FbLoginViewModelFactory;
import games.kapow.medusa.AppsFlyerEventUtils;
import games.kapow.medusa.TimedEventProteusUtils;
import games.kapow.utils.network.NetworkUtils;

import javax.inject.Provider;

public final class FbLoginActivity_MembersInjector implements MembersInjector<FbLoginActivity> {
  private final Provider<FbLoginHandlerFactory> fbLoginHandlerFactoryProvider;

  private final Provider<FbLoginViewModelFactory> fbLoginViewModelFactoryProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<AppsFlyerEventUtils> appsFlyerEventUtilsProvider;

  private final Provider<TimedEventProteusUtils> timedEventProteusUtilsProvider;

  public FbLoginActivity_MembersInjector(
      Provider<FbLoginHandlerFactory> fbLoginHandlerFactoryProvider,
      Provider<FbLoginViewModelFactory> fbLoginViewModelFactoryProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<AppsFlyerEventUtils> appsFlyerEventUtilsProvider,
      Provider<TimedEventProteusUtils> timedEventProteusUtilsProvider) {
    // With assertions disabled these checks do nothing, so a null provider is only noticed when
    // get is called on it during injection.
    assert fbLoginHandlerFactoryProvider != null;
    this.fbLoginHandlerFactoryProvider = fbLoginHandlerFactoryProvider;
    assert fbLoginViewModelFactoryProvider != null;
    this.fbLoginViewModelFactoryProvider = fbLoginViewModelFactoryProvider;
    assert networkUtilsProvider != null;
    this.networkUtilsProvider = networkUtilsProvider;
    assert appsFlyerEventUtilsProvider != null;
    this.appsFlyerEventUtilsProvider = appsFlyerEventUtilsProvider;
    assert timedEventProteusUtilsProvider != null;
    this.timedEventProteusUtilsProvider = timedEventProteusUtilsProvider;
  }

  /**
   * Only wraps the constructor and adds no caching, so two calls give two independent injectors
   * over the same providers.
   */
  public static MembersInjector<FbLoginActivity> create(
      Provider<FbLoginHandlerFactory> fbLoginHandlerFactoryProvider,
      Provider<FbLoginViewModelFactory> fbLoginViewModelFactoryProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<AppsFlyerEventUtils> appsFlyerEventUtilsProvider,
      Provider<TimedEventProteusUtils> timedEventProteusUtilsProvider) {
    return new FbLoginActivity_MembersInjector(
        fbLoginHandlerFactoryProvider,
        fbLoginViewModelFactoryProvider,
        networkUtilsProvider,
        appsFlyerEventUtilsProvider,
        timedEventProteusUtilsProvider);
  }

  @Override
  public void injectMembers(FbLoginActivity instance) {
    // The null check comes before any get, so a null activity costs no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are overwritten on every call, so a second injection into the same activity swaps in
    // whatever the providers return at that time.
    instance.fbLoginHandlerFactory = fbLoginHandlerFactoryProvider.get();
    instance.fbLoginViewModelFactory = fbLoginViewModelFactoryProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.appsFlyerEventUtils = appsFlyerEventUtilsProvider.get();
    instance.timedEventProteusUtils = timedEventProteusUtilsProvider.get();
  }
}
