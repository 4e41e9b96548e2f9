/*
 * Dagger factory that obtains a DoorClient from DoorModule, giving it the UAInfo resolved from its
 * provider on each get() call.
 */
package games.kapow.app.dagger_di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.utils.UAInfo;

import javax.inject.Provider;

import to.talk.droid.door.DoorClient;

public final class DoorModule_ProvideDoorClient$app_prodReleaseFactory
    implements Factory<DoorClient> {
  private final DoorModule module;

  private final Provider<UAInfo> uaInfoProvider;

  public DoorModule_ProvideDoorClient$app_prodReleaseFactory(
      DoorModule module, Provider<UAInfo> uaInfoProvider) {
    assert module != null;
    this.module = module;
    assert uaInfoProvider != null;
    this.uaInfoProvider = uaInfoProvider;
  }

  @Override
  public DoorClient get() {
    // Whatever the module builds is returned as is, except that a null result becomes a
    // NullPointerException with the message below instead of being handed to the injection site.
    return Preconditions.checkNotNull(
        module.provideDoorClient$app_prodRelease(uaInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DoorClient> create(
      DoorModule module, Provider<UAInfo> uaInfoProvider) {
    return new DoorModule_ProvideDoorClient$app_prodReleaseFactory(module, uaInfoProvider);
  }
}
