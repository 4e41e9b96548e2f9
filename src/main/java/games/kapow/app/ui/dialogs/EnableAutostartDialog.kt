/*
 * Shows a full-width dialog whose button opens a device settings screen where the app can be
 * allowed to autostart. Dependencies are injected in onCreate, so they are ready before
 * onCreateDialog and onStart use them. onCreateDialog inflates the binding and hands it a Runnable
 * that launches an explicit component intent. On success the dialog closes; if that activity is
 * not installed, the error is logged and ExceptionHandler shows a toast. onStart records in
 * OnboardingService that the dialog has been seen.
 */
package games.kapow.app.ui.dialogs

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.WindowManager

import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.databinding.EnableAutostartDialogBinding
import games.kapow.app.services.OnboardingService
import games.kapow.app.ui.handlers.ExceptionHandler

import javax.inject.Inject

import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * Offers to open MIUI's autostart settings for the app
 */

class EnableAutostartDialog : DialogFragment() {

    companion object {
        /**
         * TAG names the logger and is also the fragment tag used by show.
         */
        val TAG = EnableAutostartDialog::class.java.simpleName
        private val logger: Logger = LoggerFactory.getTrimmer(TAG)
    }

    @Inject lateinit var onboardingService: OnboardingService
    @Inject internal lateinit var exceptionHandler: ExceptionHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onCreateDialog and onStart, which read the lateinit fields set here.
        KapowApplication.getApplicationComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity as Context, R.style.KpTheme_FullScreenDialog)

        val binding = DataBindingUtil.inflate<EnableAutostartDialogBinding>(
                LayoutInflater.from(activity as Context), R.layout.enable_autostart_dialog, null, false)
        binding.launchSettings = Runnable {
            // For MIUI on Xiaomi phones
            try {
                val intent = Intent()
                // An explicit component targets one activity by package and class name, and on
                // devices without it startActivity throws ActivityNotFoundException, which is
                // caught below.
                intent.component = ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity")
                ContextCompat.startActivity(context!!, intent, null)
                // Allowing state loss lets the dismissal go through even if the host's state has
                // already been saved.
                dismissAllowingStateLoss()
            } catch (e: ActivityNotFoundException) {
                logger.error("Unable to start autostart app. $e")
                exceptionHandler.showToastOnError()
            }
        }
        dialog.setContentView(binding.root)

        val window = dialog.window
        if (window != null) {
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // Full width, with the height wrapping the layout's content.
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so the flag becomes true whether or not the user taps the button.
        onboardingService.hasSeenEnableAutostartDialog = true
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, EnableAutostartDialog.TAG)
    }
}
