/*
 * Bottom-sheet base whose subclasses supply only a data-binding layout; when the dialog is set up,
 * the binding's root becomes the dialog content and the sheet's peek height is then set to three
 * quarters of the screen height.
 */
package games.kapow.base_ui

import android.app.Dialog
import android.databinding.ViewDataBinding
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialogFragment
import android.view.View
import games.kapow.utils.ui.UIUtils

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = createBinding().root
        dialog.setContentView(contentView)
        // The parent of the content view is the bottom-sheet container that carries the
        // BottomSheetBehavior, so it exists only after setContentView has run.
        setHeight(contentView.parent as View)
    }

    abstract fun createBinding(): ViewDataBinding

    private fun setHeight(view: View) {
        val behavior = BottomSheetBehavior.from(view)
        // For example, a getScreenHeight of 1920 gives a peek height of 1440.
        behavior.peekHeight = (UIUtils.getScreenHeight() * 0.75).toInt()
    }

    companion object
}
