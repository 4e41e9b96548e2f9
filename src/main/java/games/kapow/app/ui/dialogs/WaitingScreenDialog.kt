/*
 * Shows a full-screen waiting screen bound to a WaitingScreenViewModel that the host
 * GameWebViewActivity's room component injects in onCreate. The view model then observes this
 * fragment's lifecycle. Back presses and the home button are both forwarded to the activity's
 * onBackPressed. show(fragmentManager) adds the dialog under TAG and refuses a second copy.
 */
package games.kapow.app.ui.dialogs

import android.app.Dialog
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.WindowManager
import games.kapow.app.R
import games.kapow.app.databinding.WaitingScreenBinding
import games.kapow.app.ui.activities.GameWebViewActivity
import games.kapow.app.ui.view_models.WaitingScreenViewModel

class WaitingScreenDialog : DialogFragment() {

    lateinit var waitingScreenViewModel: WaitingScreenViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host must be a GameWebViewActivity whose room component already exists; otherwise
        // the cast or the explicit throw ends creation here.
        val activity: GameWebViewActivity = activity as GameWebViewActivity
        val roomComponent = activity.roomComponent
        if (roomComponent != null) {
            roomComponent.inject(this)
        } else {
            throw NullPointerException()
        }

        // Registered only after injection, because the lateinit view model is unset until then.
        lifecycle.addObserver(waitingScreenViewModel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overriding back hands it to the activity instead of only dismissing the dialog.
        val dialog = object : Dialog(activity, 2131558628) {
            override fun onBackPressed() {
                activity?.let {
                    it.onBackPressed()
                } ?: throw NullPointerException()
            }
        }

        val binding = DataBindingUtil.inflate<WaitingScreenBinding>(
            LayoutInflater.from(activity),
            R.layout.waiting_screen,
            null,
            false
        )

        binding.homeButton.setOnClickListener { activity?.let { it.onBackPressed() } ?: throw NullPointerException() }
        binding.viewModel = waitingScreenViewModel
        dialog.setContentView(binding.root)

        val window = dialog.window
        window?.let {
            val layoutParams = it.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
        return dialog
    }

    fun onChallengeAccepted() {
        waitingScreenViewModel.handleAcceptance()
    }

    fun show(fragmentManager: FragmentManager) {
        // Any fragment already registered under TAG makes this throw instead of stacking a second
        // waiting screen.
        if (fragmentManager.findFragmentByTag(TAG) != null) throw RuntimeException("Waiting screen already shown")
        show(fragmentManager, TAG)
    }

    companion object {
        val TAG: String = WaitingScreenDialog::class.java.simpleName
    }
}
