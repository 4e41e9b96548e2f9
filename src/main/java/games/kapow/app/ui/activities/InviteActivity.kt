/*
 * Shows the invite screen, using objects injected from the user component extended with a module
 * for this activity. Injection must run before the lazy view model is first read. The view model
 * and popup manager observe the activity lifecycle, and the view model is bound to the layout.
 */
package games.kapow.app.ui.activities

import android.databinding.DataBindingUtil
import android.os.Bundle

import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.dagger_di.module.ActivityModule
import games.kapow.app.databinding.ActivityInviteBinding
import games.kapow.app.modules.PopupManager
import games.kapow.app.ui.handlers.AppInviteHandlerFactory
import games.kapow.app.ui.handlers.InviteHandler
import games.kapow.app.ui.view_models.InviteViewModel
import games.kapow.app.ui.view_models.InviteViewModelFactory
import games.kapow.base_ui.BaseActivity
import games.kapow.medusa.EventConstants.Source
import javax.inject.Inject

class InviteActivity : BaseActivity() {

    @Inject
    internal lateinit var inviteViewModelFactory: InviteViewModelFactory

    @Inject
    internal lateinit var inviteHandlerFactory: AppInviteHandlerFactory

    @Inject
    lateinit var popupManager: PopupManager

    private val inviteViewModel: InviteViewModel by lazy {
        // The cast throws ClassCastException if the factory returns a handler that is not an
        // InviteHandler.
        inviteViewModelFactory.create(inviteHandlerFactory.create(Source.INVITE_SCREEN) as InviteHandler, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before the lifecycle registration below, because that first read of
        // inviteViewModel needs both factories injected.
        KapowApplication.getUserComponent()
                .plus(ActivityModule(this))
                .inject(this)

        // Registered in onCreate, so both observers receive the lifecycle events that follow.
        lifecycle.addObserver(inviteViewModel)
        lifecycle.addObserver(popupManager)

        val binding = DataBindingUtil.setContentView<ActivityInviteBinding>(this,
                R.layout.activity_invite)

        binding.inviteViewModel = inviteViewModel

        // Safe calls, so a layout without a toolbar or back button just gets no click handler.
        binding.toolbar?.backButton?.setOnClickListener({
            onBackPressed()
        })
    }
}
