/*
 * Shows the tournaments list by binding an injected TournamentsListViewModel into the
 * fragment_tournaments layout. onCreate injects from the MainActivity activity component and runs
 * before onCreateView, so the lateinit view model is set by the time the layout is bound.
 * Visibility callbacks from BaseFragment start and stop a timed screen session for
 * TOURNAMENTS_PAGE.
 */
package games.kapow.app.ui.fragments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import games.kapow.app.R
import games.kapow.app.databinding.FragmentTournamentsBinding
import games.kapow.app.ui.activities.MainActivity
import games.kapow.app.ui.view_models.TournamentsListViewModel
import games.kapow.base_ui.BaseFragment
import games.kapow.medusa.EventConstants
import games.kapow.medusa.TimedEventDoorUtils
import javax.inject.Inject

class TournamentsFragment : BaseFragment() {

    @Inject
    lateinit var tournamentsListViewModel: TournamentsListViewModel

    @Inject
    lateinit var timedEventDoorUtils: TimedEventDoorUtils

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<FragmentTournamentsBinding>(
            inflater,
            R.layout.fragment_tournaments,
            container,
            false
        ).also {
            // binding variable id of the view model
            it.setVariable(56, tournamentsListViewModel)
            // Ties the view model to the fragment's own lifecycle rather than the view's, and this
            // line runs every time a view is created.
            lifecycle.addObserver(tournamentsListViewModel)
        }.root
    }

    /**
     * The host is cast to MainActivity for its component, so any other host throws
     * ClassCastException during onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onVisible() {
        super.onVisible()
        timedEventDoorUtils.startScreenSession(EventConstants.Source.TOURNAMENTS_PAGE)
    }

    override fun onHidden() {
        timedEventDoorUtils.stopScreenSession(EventConstants.Source.TOURNAMENTS_PAGE)
        // The session stops before super.onHidden, the reverse of onVisible, which starts it after
        // super.
        super.onHidden()
    }


}
