/*
 * Creates InviteViewModel objects from a caller-supplied InviteHandler and ThemeViewModel, plus
 * three services fetched from providers at each create call.
 */
package games.kapow.app.ui.view_models;

import games.kapow.app.ui.handlers.InviteHandler;
import games.kapow.kuber.KuberService;
import games.kapow.pontus.PontusService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class InviteViewModelFactory {
  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<KuberService> kuberServiceProvider;

  private final Provider<PontusService> pontusServiceProvider;

  public InviteViewModelFactory(Provider<ZeusService> zeusServiceProvider,
      Provider<KuberService> kuberServiceProvider, Provider<PontusService> pontusServiceProvider) {
    this.zeusServiceProvider = checkNotNull(zeusServiceProvider, 1);
    this.kuberServiceProvider = checkNotNull(kuberServiceProvider, 2);
    this.pontusServiceProvider = checkNotNull(pontusServiceProvider, 3);
  }

  /**
   * Only themeViewModel skips checkNotNull, so it may be null. Indices 1 to 3 are the provider
   * values and 4 is the handler, so a null handler throws with index 4.
   */
  public InviteViewModel create(InviteHandler handler, ThemeViewModel themeViewModel) {
    return new InviteViewModel(checkNotNull(zeusServiceProvider.get(), 1), checkNotNull(kuberServiceProvider.get(), 2), checkNotNull(pontusServiceProvider.get(), 3), checkNotNull(handler, 4), themeViewModel);
  }

  /**
   * Throws a NullPointerException whose message carries the argument index; otherwise returns the
   * same reference for inline use.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
