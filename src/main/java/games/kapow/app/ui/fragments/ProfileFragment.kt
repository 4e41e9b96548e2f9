/*
 * Shows the user's profile by binding an injected ProfileViewModel into the fragment_profile
 * layout. onCreate injects through the user component extended with an ActivityModule for the host
 * activity, then registers the view model as a lifecycle observer, so injection must come first.
 * Visibility callbacks from BaseFragment start and stop a timed screen session for PROFILE_PAGE.
 */
package games.kapow.app.ui.fragments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.dagger_di.module.ActivityModule
import games.kapow.app.databinding.FragmentProfileBinding
import games.kapow.app.ui.view_models.ProfileViewModel
import games.kapow.base_ui.BaseActivity
import games.kapow.base_ui.BaseFragment
import games.kapow.medusa.EventConstants
import games.kapow.medusa.TimedEventDoorUtils
import javax.inject.Inject

class ProfileFragment : BaseFragment() {

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    @Inject
    lateinit var timedEventDoorUtils: TimedEventDoorUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Casts the host to BaseActivity, so hosting this fragment in any other activity type
        // throws ClassCastException here.
        KapowApplication.getUserComponent().plus(ActivityModule(activity as BaseActivity)).inject(this)
        lifecycle.addObserver(profileViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? =
        DataBindingUtil.inflate<FragmentProfileBinding>(
            inflater, R.layout.fragment_profile, container, false
        ).also { it.viewModel = profileViewModel }.root

    override fun onVisible() {
        super.onVisible()
        timedEventDoorUtils.startScreenSession(EventConstants.Source.PROFILE_PAGE)
    }

    override fun onHidden() {
        // Stops the session before super.onHidden, mirroring onVisible, which starts it after
        // super.
        timedEventDoorUtils.stopScreenSession(EventConstants.Source.PROFILE_PAGE)
        super.onHidden()
    }
}
