package games.kapow.app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import games.kapow.app.R
import games.kapow.app.databinding.DialogLateFeedbackBinding

class LateFeedbackDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside touches may dismiss this dialog.
        isCancelable = true

        // The window attributes set below replace the height this full-screen style would
        // otherwise give.
        val dialog = Dialog(activity as Context, R.style.KpTheme_FullScreenDialog)
        val binding = DataBindingUtil.inflate<DialogLateFeedbackBinding>(
                LayoutInflater.from(activity as Context), R.layout.dialog_late_feedback, null, false)
        dialog.setContentView(binding.root)

        // Anchor the dialog to the bottom of the screen
        val window = dialog.window
        if (window != null)
        {
            window.setGravity(Gravity.BOTTOM)
            val lp = window.attributes
            // Show the dialog spanning the horizontal space
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // Set it to wrap content so it doesn't cover the entire vertical space
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }

        return dialog
    }
}
