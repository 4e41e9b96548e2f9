/*
 * Returns the string from UserModule.provideUserGuid on each get() and throws if it is null;
 * whether the same string comes back each time depends on the module.
 */
package games.kapow.app.dagger_di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the guid of UserModule's Jid.
 */
public final class UserModule_ProvideUserGuidFactory implements Factory<String> {
  private final UserModule module;

  public UserModule_ProvideUserGuidFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideUserGuid(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(UserModule module) {
    return new UserModule_ProvideUserGuidFactory(module);
  }
}
