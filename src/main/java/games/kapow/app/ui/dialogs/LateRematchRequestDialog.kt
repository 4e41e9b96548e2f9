/*
 * Tells the user that a rematch request came too late, in a dialog whose back press both closes it
 * and passes back navigation on to the host activity. Each dialog gets its own
 * LateRematchRequestViewModel. A change to its touchedOutside observable goes through the same
 * back handling, so touching outside and pressing back behave the same way. show attaches the
 * fragment under the class name as its tag.
 */
package games.kapow.app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater

import games.kapow.app.R
import games.kapow.app.databinding.LateRematchRequestBinding
import games.kapow.app.ui.view_models.LateRematchRequestViewModel

/**
 * Shown for a rematch request that came too late
 *
 * Touching outside or pressing back closes the dialog and navigates back
 */
class LateRematchRequestDialog : DialogFragment() {

    companion object {
        private val TAG = LateRematchRequestDialog::class.java.simpleName
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(activity as Context, 2131558628) {
            override fun onBackPressed() {
                // Dismiss the dialog and pass the back navigation on to the activity
                this@LateRematchRequestDialog.dialog!!.dismiss()
                this@LateRematchRequestDialog.activity!!.onBackPressed()
            }
        }

        val viewModel = LateRematchRequestViewModel()

        viewModel.touchedOutside.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Calls the overridden onBackPressed above, so a touch outside dismisses the
                // dialog and navigates back exactly like the back key.
                dialog.onBackPressed()
            }
        })

        val binding = DataBindingUtil.inflate<LateRematchRequestBinding>(LayoutInflater.from(activity as Context), R.layout.late_rematch_request, null, false)
        binding.viewModel = viewModel
        dialog.setContentView(binding.root)

        return dialog
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, LateRematchRequestDialog.TAG)
    }
}
