/*
 * With no dependencies, this factory shares a single instance from create(), and its get() builds
 * a new UpdateClient on every call.
 */
package games.kapow.update;

import dagger.internal.Factory;

public final class UpdateClient_Factory implements Factory<UpdateClient> {
  private static final UpdateClient_Factory INSTANCE = new UpdateClient_Factory();

  @Override
  public UpdateClient get() {
    return new UpdateClient();
  }

  public static Factory<UpdateClient> create() {
    return INSTANCE;
  }
}
