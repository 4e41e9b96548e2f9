/*
 * Shows a web page in a toolbar screen. The URL and title come from intent extras stored under the
 * companion keys. Both are passed to a view model bound to the layout, and the toolbar back button
 * acts like the system back key.
 */
package games.kapow.app.ui.activities

import android.databinding.DataBindingUtil
import android.os.Bundle

import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.databinding.ActivityGenericWebviewBinding
import games.kapow.app.ui.view_models.GenericWebViewModel
import games.kapow.base_ui.BaseWebViewActivity

class GenericWebViewActivity : BaseWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        KapowApplication.getApplicationComponent().inject(this)

        val binding = DataBindingUtil.setContentView<ActivityGenericWebviewBinding>(this, R.layout.activity_generic_webview)

        // The !! throws if the layout's toolbar binding is null.
        binding.toolbar!!.backButton.setOnClickListener { onBackPressed() }

        val extras = intent.getExtras()
        // Without extras, no view model is bound, so neither a URL nor a title is set.
        if (extras != null) {
            val webViewUrl = extras.getString(ARG_URL)
            val toolbarTitle = extras.getString(ARG_TOOLBAR_TITLE)
            binding.viewModel = GenericWebViewModel(webViewUrl, toolbarTitle)
        }
    }

    companion object {
        /**
         * Key names callers use when putting the extras that onCreate reads.
         */
        const val ARG_URL = "ARG_URL"
        const val ARG_TOOLBAR_TITLE = "ARG_TOOLBAR_TITLE"
    }
}
