/*
 * Supplies CloseActivityPlugin instances to Dagger. get builds a plugin from the Activity
 * provider's current value and then runs the members injector on it, so injected fields and
 * methods are filled only after the constructor has run. The static create method gives the same
 * factory as calling the constructor directly.
 */
package games.kapow.jsbridge.plugins;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CloseActivityPlugin_Factory implements Factory<CloseActivityPlugin> {
  private final MembersInjector<CloseActivityPlugin> closeActivityPluginMembersInjector;

  private final Provider<Activity> activityProvider;

  public CloseActivityPlugin_Factory(
      MembersInjector<CloseActivityPlugin> closeActivityPluginMembersInjector,
      Provider<Activity> activityProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert closeActivityPluginMembersInjector != null;
    this.closeActivityPluginMembersInjector = closeActivityPluginMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public CloseActivityPlugin get() {
    // injectMembers returns the same instance it was given once injection is done.
    return MembersInjectors.injectMembers(
        closeActivityPluginMembersInjector, new CloseActivityPlugin(activityProvider.get()));
  }

  public static Factory<CloseActivityPlugin> create(
      MembersInjector<CloseActivityPlugin> closeActivityPluginMembersInjector,
      Provider<Activity> activityProvider) {
    return new CloseActivityPlugin_Factory(closeActivityPluginMembersInjector, activityProvider);
  }
}
