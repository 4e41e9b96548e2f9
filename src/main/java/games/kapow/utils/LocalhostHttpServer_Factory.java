/*
 * Shares one stateless factory instance from create(); each get() builds a new LocalhostHttpServer
 * with no arguments.
 */
package games.kapow.utils;

import dagger.internal.Factory;

public final class LocalhostHttpServer_Factory implements Factory<LocalhostHttpServer> {
  private static final LocalhostHttpServer_Factory INSTANCE = new LocalhostHttpServer_Factory();

  @Override
  public LocalhostHttpServer get() {
    return new LocalhostHttpServer();
  }

  public static Factory<LocalhostHttpServer> create() {
    return INSTANCE;
  }
}
