/*
 * Builds a RematchPlugin on demand by taking one value from each of five providers (context,
 * fragment manager, Jid, ElectraService, ElectraEvents) and passing them to RoomModule's
 * provideRematchPlugin$app_prodRelease. The module and providers are fixed at construction, and
 * create only forwards to the constructor. A null result from the module method becomes an
 * exception instead of being returned.
 */
package games.kapow.app.dagger_di.module;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.electra.ElectraEvents;
import games.kapow.electra.ElectraService;
import games.kapow.jsbridge.plugins.RematchPlugin;
import games.kapow.olympus_commons.businessObjects.Jid;

import javax.inject.Provider;

/**
 * Supplies a RematchPlugin through RoomModule. Every provider is resolved again on each get().
 */
public final class RoomModule_ProvideRematchPlugin$app_prodReleaseFactory
    implements Factory<RematchPlugin> {
  private final RoomModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<Jid> jidProvider;

  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<ElectraEvents> electraEventsProvider;

  public RoomModule_ProvideRematchPlugin$app_prodReleaseFactory(
      RoomModule module,
      Provider<Context> contextProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<Jid> jidProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<ElectraEvents> electraEventsProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null module or
    // provider is stored as is and only fails on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
    assert jidProvider != null;
    this.jidProvider = jidProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
    assert electraEventsProvider != null;
    this.electraEventsProvider = electraEventsProvider;
  }

  @Override
  public RematchPlugin get() {
    // Providers are called in argument order, context first, so any side effect of one happens
    // before the next is asked; a null from the module makes checkNotNull throw with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideRematchPlugin$app_prodRelease(
            contextProvider.get(),
            fragmentManagerProvider.get(),
            jidProvider.get(),
            electraServiceProvider.get(),
            electraEventsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RematchPlugin> create(
      RoomModule module,
      Provider<Context> contextProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<Jid> jidProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<ElectraEvents> electraEventsProvider) {
    return new RoomModule_ProvideRematchPlugin$app_prodReleaseFactory(
        module,
        contextProvider,
        fragmentManagerProvider,
        jidProvider,
        electraServiceProvider,
        electraEventsProvider);
  }
}
