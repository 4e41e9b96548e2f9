/*
 * Shows a fixed screen inflated from its layout, with no data binding variables, listeners or
 * other logic.
 */
package games.kapow.app.ui.activities

import android.os.Bundle
import games.kapow.app.R
import games.kapow.app.databinding.ActivityUpdateBlockerBinding
import games.kapow.base_ui.BaseActivity
import android.databinding.DataBindingUtil

@Suppress("unused")
class UpdateBlockerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityUpdateBlockerBinding>(this, R.layout.activity_update_blocker)
    }
}
