/*
 * Keeps the Jid passed at construction and provides it, its guid, and a StreamConnectionUtils that
 * gets a logout callback bound to the given OnboardingService.
 */
package games.kapow.app.dagger_di.module;

import games.kapow.app.services.OnboardingService;
import games.kapow.door.TransportService;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.stream.StreamConnectionUtils;
import games.kapow.stream.StreamService;
import games.kapow.utils.AppForegroundMonitor;
import games.kapow.utils.network.NetworkUtils;

public class UserModule {
  private final Jid jid;

  public UserModule(Jid jid) {
    this.jid = jid;
  }

  Jid provideUserJid() {
    return this.jid;
  }

  String provideUserGuid() {
    return jid.getGuid();
  }

  StreamConnectionUtils provideStreamConnectionUtils(
      AppForegroundMonitor appForegroundMonitor,
      StreamService streamService,
      TransportService transportService,
      NetworkUtils networkUtils,
      OnboardingService onboardingService) {
    // The bound reference captures onboardingService at this point, so a null service throws
    // NullPointerException here. The Runnable calls logoutUser each time it runs, not when it is
    // created.
    Runnable logoutUser = onboardingService::logoutUser;
    return new StreamConnectionUtils(
        appForegroundMonitor, streamService, transportService, networkUtils, logoutUser);
  }
}
