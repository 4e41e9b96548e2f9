/*
 * Displays a single trophy in a dialog that fills the screen. newInstance stores the trophy id in
 * the fragment arguments, so the id is kept when the fragment is recreated. onCreate injects the
 * view model factory from the user component. onCreateDialog then builds the view model for that
 * id, binds it, and dismisses the dialog when the view model's touchedOutside observable changes.
 * Create it only through newInstance, because onCreateDialog dereferences the arguments with !!.
 */
package games.kapow.app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.WindowManager

import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.databinding.ItemTrophyExpandedBinding
import games.kapow.app.ui.view_models.ExpandedTrophyViewModelFactory

import javax.inject.Inject

class ExpandedTrophyDialog : DialogFragment() {

    companion object {
        fun newInstance(trophyId: String): ExpandedTrophyDialog {
            val dialog = ExpandedTrophyDialog()

            val args = Bundle()
            // This key must match the one read in onCreateDialog.
            args.putString("trophyId", trophyId)
            dialog.arguments = args

            return dialog
        }
    }

    @Inject internal lateinit var expandedTrophyViewModelFactory: ExpandedTrophyViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onCreateDialog uses the factory.
        KapowApplication.getUserComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The result from super is discarded, and a new Dialog is built below instead.
        super.onCreateDialog(savedInstanceState)

        val dialog = Dialog(activity as Context, 2131558628)

        val binding = DataBindingUtil.inflate<ItemTrophyExpandedBinding>(LayoutInflater.from(activity as Context), R.layout.item_trophy_expanded, null, false)
        val viewModel = expandedTrophyViewModelFactory.create(arguments!!.getString("trophyId"))
        // Any change to touchedOutside dismisses the dialog, whatever the new value is.
        viewModel.touchedOutside.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                dialog.dismiss()
            }
        })
        binding.setViewModel(viewModel)
        dialog.setContentView(binding.root)

        // Let the dialog span the whole screen
        val window = dialog.window
        if (window != null) {
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // MATCH_PARENT in both directions makes the dialog cover the whole window.
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }

        return dialog
    }
}
