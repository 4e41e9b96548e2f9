/*
 * Ended-tournaments screen. onCreate injects the popup manager and the list view model, attaches
 * the popup manager to the lifecycle, and binds the view model into the layout. It then wires the
 * toolbar back button and registers the view model itself as a lifecycle observer, so it receives
 * this activity's lifecycle events.
 */
package games.kapow.app.ui.activities

import android.databinding.DataBindingUtil
import android.os.Bundle
import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.dagger_di.module.ActivityModule
import games.kapow.app.databinding.ActivityEndedTournamentsBinding
import games.kapow.app.modules.PopupManager
import games.kapow.app.ui.view_models.EndedTournamentsListViewModel
import games.kapow.base_ui.BaseActivity
import javax.inject.Inject

class EndedTournamentsActivity : BaseActivity() {
    @Inject
    lateinit var popupManager: PopupManager

    @Inject
    lateinit var endedTournamentsListViewModel: EndedTournamentsListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setContentView, because the apply block reads the injected view model.
        KapowApplication.getUserComponent().plus(ActivityModule(this)).inject(this)

        lifecycle.addObserver(popupManager)

        val binding = DataBindingUtil
            .setContentView<ActivityEndedTournamentsBinding>(this, R.layout.activity_ended_tournaments)
            .apply {
                // data-binding variable id of the ended tournaments view model
                this.setVariable(56, this@EndedTournamentsActivity.endedTournamentsListViewModel)
            }
        binding.toolbar?.apply { backButton.setOnClickListener { onBackPressed() } }
        // Although it is added during onCreate, the observer still gets ON_CREATE, because the
        // lifecycle registry brings new observers up to the current state.
        lifecycle.addObserver(endedTournamentsListViewModel)
    }
}
