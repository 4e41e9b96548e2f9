/*
 * Offers the autostart dialog when the observed lifecycle starts, but only on devices whose
 * Build.BRAND is xiaomi in any letter case. The check runs again on every ON_START once this
 * object is added as an observer to a Lifecycle.
 */
package games.kapow.app.modules

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.os.Build
import android.support.v4.app.FragmentManager

import games.kapow.app.services.OnboardingService
import games.kapow.app.ui.dialogs.EnableAutostartDialog
import games.kapow.utils.extensions.checkIfPackageExists

class EnableNotificationsDialogManager(
        private val context: Context,
        private val onboardingService: OnboardingService,
        private val supportFragmentManager: FragmentManager
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun checkIfMiDeviceAndShowAutostartDialog() {
        if (Build.BRAND.equals("xiaomi", ignoreCase = true)) {
            // The dialog is shown only while OnboardingService reports it unseen and the
            // com.miui.securitycenter package is installed.
            if (!onboardingService.hasSeenEnableAutostartDialog && checkIfPackageExists(context, "com.miui.securitycenter"))
                EnableAutostartDialog().show(supportFragmentManager)
        }
    }

    companion object

}
