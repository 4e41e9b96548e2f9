/*
 * Serves the Jid stored in a UserModule. Because UserModule's constructor accepts a null Jid
 * without checking it, get throws NullPointerException when that Jid is null.
 */
package games.kapow.app.dagger_di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.olympus_commons.businessObjects.Jid;

public final class UserModule_ProvideUserJidFactory implements Factory<Jid> {
  private final UserModule module;

  public UserModule_ProvideUserJidFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Jid get() {
    return Preconditions.checkNotNull(
        module.provideUserJid(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Jid> create(UserModule module) {
    return new UserModule_ProvideUserJidFactory(module);
  }
}
