/*
 * Shows the games list and records how long it stays on screen. The fragment gets its view model
 * and timed-event helper from the hosting activity's component, registers the view model as a
 * lifecycle observer and binds it to the layout. Becoming visible starts an ALL_GAMES screen
 * session and becoming hidden stops it.
 */
package games.kapow.app.ui.fragments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import games.kapow.app.BR
import games.kapow.app.R
import games.kapow.app.databinding.FragmentGamesListBinding
import games.kapow.app.ui.activities.MainActivity
import games.kapow.app.ui.view_models.GamesListViewModel
import games.kapow.base_ui.BaseFragment
import games.kapow.medusa.EventConstants
import games.kapow.medusa.TimedEventDoorUtils
import games.kapow.utils.PowerManagerUtils
import javax.inject.Inject

class GamesListFragment : BaseFragment() {

    @Inject
    lateinit var gamesListViewModel: GamesListViewModel

    @Inject
    lateinit var timedEventDoorUtils: TimedEventDoorUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).activityComponent.inject(this)
        lifecycle.addObserver(gamesListViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<FragmentGamesListBinding>(inflater, R.layout.fragment_games_list, container, false)
        binding.setVariable(BR.viewModel, gamesListViewModel)
        return binding.root
    }

    override fun onVisible() {
        super.onVisible()

        timedEventDoorUtils.startScreenSession(EventConstants.Source.ALL_GAMES)
    }

    override fun onHidden() {
        timedEventDoorUtils.stopScreenSession(EventConstants.Source.ALL_GAMES)

        // Only dismiss the welcome message when the fragment is hidden while the screen is on
        if (!gamesListViewModel.hasVisitedGamesListFragment.get()) {
            // context!! throws if the fragment is already detached when it is hidden; this runs
            // only while hasVisitedGamesListFragment is false.
            if (PowerManagerUtils.isScreenInteractive(context!!)) {
                gamesListViewModel.hideWelcomeMessage()
            }
        }

        super.onHidden()
    }

}
