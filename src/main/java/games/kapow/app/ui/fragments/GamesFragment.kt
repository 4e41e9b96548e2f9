/*
 * Hosts two tabs, rooms and all games, in a ViewPager that is driven by a segmented button group.
 * The view model is injected in onCreate and observes this fragment's lifecycle. onCreateView
 * selects the starting page from defaultTab and sets the matching source on the view model. Later
 * page changes update the source, hide the tab being left and mark the new tab visible. This
 * fragment's own onVisible and onHidden are passed on to the current tab. handleTabSwitch can run
 * before the view exists: the chosen class is then kept in defaultTab and applied when the view is
 * created.
 */
package games.kapow.app.ui.fragments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import games.kapow.app.R
import games.kapow.app.databinding.FragmentGamesBinding
import games.kapow.app.ui.activities.MainActivity
import games.kapow.app.ui.handlers.UserFeedbackHandler
import games.kapow.app.ui.view_models.GamesViewModel
import games.kapow.base_ui.BaseFragment
import games.kapow.base_ui.BaseFragmentPagerAdapter
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventName
import games.kapow.medusa.EventUtils
import javax.inject.Inject

class GamesFragment : BaseFragment() {

    @Inject
    internal lateinit var gamesViewModel: GamesViewModel

    @Inject
    lateinit var userFeedbackHandler: UserFeedbackHandler

    @Inject
    internal lateinit var eventUtils: EventUtils

    private var binding: FragmentGamesBinding? = null

    /**
     * Built lazily so childFragmentManager is read only after the fragment is attached. The list
     * order fixes the page positions, RoomsListFragment at 0 and GamesListFragment at 1, but all
     * other code looks positions up by type.
     */
    private val gameFragmentPagerAdapter: BaseFragmentPagerAdapter by lazy {
        object : BaseFragmentPagerAdapter(childFragmentManager) {
            override val fragments: ArrayList<BaseFragment> =
                arrayListOf(RoomsListFragment(), GamesListFragment())
        }
    }

    /**
     * Tab to open when the view is created; it also answers getSelectedTabClass while there is no
     * binding.
     */
    private var defaultTab: Class<out BaseFragment> = GamesListFragment::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).activityComponent.inject(this)
        lifecycle.addObserver(gamesViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_games, container, false)

        binding!!.apply {
            viewModel = gamesViewModel

            with(segmentedButtonGroup) {
                setViewPager(viewPager)
                // Each tapped position is matched against the index of each tab type, e.g. 1 sends
                // ALL_GAMES_TAPPED; any other position sends no event.
                setOnButtonTap { position ->
                    when (position) {
                        gameFragmentPagerAdapter.fragments.indexOfFirst { it is GamesListFragment } -> {
                            eventUtils.sendTappedEvent(EventName.ALL_GAMES_TAPPED)
                        }
                        gameFragmentPagerAdapter.fragments.indexOfFirst { it is RoomsListFragment } -> {
                            eventUtils.sendTappedEvent(EventName.YOUR_GAMES_TAPPED)
                        }
                    }
                }
            }
            with(viewPager) {
                adapter = gameFragmentPagerAdapter
                // The limit equals the page count, 2, so both tab fragments stay alive while
                // swiping between them.
                offscreenPageLimit = gameFragmentPagerAdapter.count
                currentItem = gameFragmentPagerAdapter.getFirstFragmentIndex(defaultTab)

                // The listener is added after currentItem is set, so the initial page does not
                // trigger onPageSelected; the setSource call below covers that case.
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        // Hide the tab being left and show the selected one
                        val oldFragmentIndex: Int = when (position) {
                            gameFragmentPagerAdapter.fragments.indexOfFirst { it is GamesListFragment } -> {
                                gamesViewModel.setSource(EventConstants.Source.ALL_GAMES)
                                gameFragmentPagerAdapter.fragments.indexOfFirst { it is RoomsListFragment }
                            }
                            gameFragmentPagerAdapter.fragments.indexOfFirst { it is RoomsListFragment } -> {
                                gamesViewModel.setSource(EventConstants.Source.YOUR_GAMES)
                                gameFragmentPagerAdapter.fragments.indexOfFirst { it is GamesListFragment }
                            }
                            else -> throw RuntimeException("Invalid viewPager position: $position")
                        }
                        gameFragmentPagerAdapter.getItem(oldFragmentIndex).hidden()
                        gameFragmentPagerAdapter.getItem(position).visible()
                    }
                })
            }
        }

        // Sets the source for the first page, since that page never passes through onPageSelected;
        // any defaultTab other than GamesListFragment counts as YOUR_GAMES.
        gamesViewModel.setSource(
            when (defaultTab) {
                GamesListFragment::class.java -> EventConstants.Source.ALL_GAMES
                else -> EventConstants.Source.YOUR_GAMES
            }
        )

        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // binding!! requires the view to exist here. Current page 1 reports ALL_GAMES as the
        // primary screen; any other page reports YOUR_GAMES.
        userFeedbackHandler.showFeedbackDialogIfRequired(
            childFragmentManager,
            when (binding!!.viewPager.currentItem) {
                gameFragmentPagerAdapter.fragments.indexOfFirst { it is GamesListFragment } -> EventConstants.PrimaryScreen.ALL_GAMES
                else -> EventConstants.PrimaryScreen.YOUR_GAMES
            }
        )
    }

    override fun onVisible() {
        super.onVisible()
        // Only the current page is told it is visible; the other page stays hidden.
        gameFragmentPagerAdapter.getItem(binding!!.viewPager.currentItem).visible()
    }

    override fun onHidden() {
        gameFragmentPagerAdapter.getItem(binding!!.viewPager.currentItem).hidden()
        super.onHidden()
    }

    /**
     * Switches the page right away when the view exists, otherwise stores the class so
     * onCreateView opens on it.
     */
    fun handleTabSwitch(fragmentClass: Class<out BaseFragment>) {
        if (binding != null) {
            binding!!.viewPager.currentItem =
                    gameFragmentPagerAdapter.getFirstFragmentIndex(fragmentClass)
        } else {
            defaultTab = fragmentClass
        }
    }

    /**
     * Gives the class of the page now shown, or defaultTab when there is no binding.
     */
    fun getSelectedTabClass(): Class<out BaseFragment> {
        return binding?.run {
            gameFragmentPagerAdapter.getItem(viewPager.currentItem).javaClass
        } ?: defaultTab
    }
}
