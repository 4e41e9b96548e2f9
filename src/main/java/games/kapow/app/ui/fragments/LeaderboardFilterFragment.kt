/*
 * Shows the standings of one leaderboard board under one filter, both read from the fragment
 * arguments. setBoard swaps in a view model for the board: tournament boards get a tournament
 * model and all others a generic model built with the filter. The list's layout manager and scroll
 * listener pass the last fully visible row to the current model, which updates the sticky rank row
 * and, for generic models, loads more standings. onCreate must inject the factories and
 * onCreateView must create the binding before setBoard runs.
 */
package games.kapow.app.ui.fragments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import games.kapow.app.R
import games.kapow.app.databinding.FragmentLeaderboardFilterBinding
import games.kapow.app.ui.activities.GameWebViewActivity
import games.kapow.app.ui.decorators.HorizontalDividerItemDecoration
import games.kapow.app.ui.view_models.GenericLeaderboardFilterViewModel
import games.kapow.app.ui.view_models.GenericLeaderboardFilterViewModelFactory
import games.kapow.app.ui.view_models.LeaderboardFilterViewModel
import games.kapow.app.ui.view_models.TournamentLeaderboardFilterViewModel
import games.kapow.app.ui.view_models.TournamentLeaderboardFilterViewModelFactory
import games.kapow.db_stores.models.Board
import games.kapow.kratos.models.Filter
import games.kapow.utils.ui.EdgeGlowUtil
import javax.inject.Inject

class LeaderboardFilterFragment : Fragment() {

    /**
     * Read lazily on first use; arguments!! throws unless the fragment was built with getInstance
     * or given equivalent arguments.
     */
    private val filter: Filter by lazy { arguments!!.getSerializable("filter") as Filter }
    private var board: Board? = null

    private lateinit var binding: FragmentLeaderboardFilterBinding

    @Inject
    lateinit var genericLeaderboardFilterViewModelFactory: GenericLeaderboardFilterViewModelFactory

    @Inject
    lateinit var tournamentLeaderboardFilterViewModelFactory: TournamentLeaderboardFilterViewModelFactory

    private lateinit var leaderboardFilterViewModel: LeaderboardFilterViewModel

    /**
     * Needs the injected factories and the binding, so calling it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    fun setBoard(value: Board) {
        board = value

        // False on the first call from onCreateView, so there is no old model to release then.
        if (::leaderboardFilterViewModel.isInitialized) {
            lifecycle.removeObserver(leaderboardFilterViewModel)
            // Removing an observer sends it no events, so the old view model is released here.
            (leaderboardFilterViewModel as? GenericLeaderboardFilterViewModel)?.onStop()
            leaderboardFilterViewModel.cleanup()
        }
        // Chosen by the board's runtime type: a TournamentBoard ignores the filter, and any other
        // Board is paired with it.
        leaderboardFilterViewModel = when (value) {
            is TournamentLeaderboardFilterViewModel.TournamentBoard -> {
                tournamentLeaderboardFilterViewModelFactory.create(value)
            }
            else -> {
                genericLeaderboardFilterViewModelFactory.create(value, filter)
            }
        }
        // The lifecycle replays the events up to its current state to a newly added observer, so a
        // model swapped in later still reaches the same state as the fragment.
        lifecycle.addObserver(leaderboardFilterViewModel)
        binding.setViewModel(leaderboardFilterViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as GameWebViewActivity).roomComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_leaderboard_filter, null, false)

        setBoard(arguments!!.getSerializable("board") as Board)

        binding.standingsList.let { recycler ->

            val getLastCompletelyVisibleItemPosition = { (recycler.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() }

            // Needs the view model, so setBoard must run before this line.
            EdgeGlowUtil.setEdgeGlowColor(recycler, leaderboardFilterViewModel.themeViewModel.colorPrimaryDark, null)

            recycler.layoutManager = object : LinearLayoutManager(recycler.context, LinearLayout.VERTICAL, false) {
                // Runs after every layout pass, even with no scrolling, so a first page that fits
                // on screen still checks whether more standings are needed.
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    super.onLayoutCompleted(state)
                    // Reads the property on each layout, so after a setBoard swap the new model is
                    // used.
                    with(leaderboardFilterViewModel) {
                        val lastCompletelyVisibleItemPosition = getLastCompletelyVisibleItemPosition()

                        updateLoggedInUserStickyRankVisibility(lastCompletelyVisibleItemPosition)

                        if (this is GenericLeaderboardFilterViewModel) {
                            fetchMoreStandingsIfRequired(lastCompletelyVisibleItemPosition)
                        }
                    }
                }
            }

            recycler.addItemDecoration(
                    HorizontalDividerItemDecoration(recycler.context, R.drawable.leaderboard_list_divider_decorator).apply {
                        setMarginStartInDp(8)
                        setMarginEndInDp(8)
                    })


            recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val lastCompletelyVisibleItemPosition = getLastCompletelyVisibleItemPosition()

                    // RecyclerView also reports scrolls with dy of 0 after a layout, and
                    // onLayoutCompleted already covers those.
                    if (dy != 0) {
                        leaderboardFilterViewModel.updateLoggedInUserStickyRankVisibility(lastCompletelyVisibleItemPosition)
                    }

                    // Load more standings only while scrolling down
                    leaderboardFilterViewModel.run {
                        if (this is GenericLeaderboardFilterViewModel && dy > 0) {
                            fetchMoreStandingsIfRequired(lastCompletelyVisibleItemPosition)
                        }
                    }
                }
            })
        }

        return binding.root
    }

    companion object {
        /**
         * Both values go into the arguments Bundle so they are still there when the fragment is
         * recreated.
         */
        fun getInstance(filter: Filter, board: Board): LeaderboardFilterFragment {
            return LeaderboardFilterFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("filter", filter)
                    putSerializable("board", board)
                }
            }
        }
    }
}
