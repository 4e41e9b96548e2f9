/*
 * Shows a leaderboard as a full-screen dialog whose pages are filter fragments inside a ViewPager.
 * The bundle written by getInstance supplies the default board, audience and metrics, from which
 * the view model is built lazily after injection in onCreate. The pager gets a one-page tournament
 * adapter or a one-page-per-Filter generic adapter, depending on the kind of the view model's
 * current board. Between onStart and onStop, a callback watches that board and either swaps the
 * adapter when the board kind changes or pushes the new board into the pages already created.
 * Selecting a page sends a filter-change event, and resume and pause open and close a timed screen
 * session.
 */
package games.kapow.app.ui.fragments

import android.app.Dialog
import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.databinding.ObservableField
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import games.kapow.app.R
import games.kapow.app.databinding.FragmentLeaderboardBinding
import games.kapow.app.ui.activities.GameWebViewActivity
import games.kapow.app.ui.view_models.LeaderboardViewModelFactory
import games.kapow.app.ui.view_models.TournamentLeaderboardFilterViewModel
import games.kapow.db_stores.models.Board
import games.kapow.kratos.KratosEvents
import games.kapow.kratos.models.Filter
import games.kapow.medusa.EventConstants.Source
import games.kapow.medusa.TimedEventDoorUtils
import games.kapow.utils.ui.EdgeGlowUtil

import java.util.ArrayList
import javax.inject.Inject

class LeaderboardFragment : DialogFragment() {

  /**
   * Read lazily from the bundle set by getInstance, so arguments must be present by first use or
   * the !! throws.
   */
  private val defaultBoard: Board by lazy { arguments!!.getSerializable("defaultBoard") as Board }

  private val defaultAudience: Filter by lazy { arguments!!.getSerializable("defaultAudience") as Filter }

  /**
   * getInstance stores an empty list when given null metrics.
   */
  private val metrics: List<String>? by lazy { arguments!!.getStringArrayList("metrics") }

  @Inject
  internal lateinit var gameSessionId: String

  @Inject
  internal lateinit var kratosEvents: KratosEvents

  @Inject
  internal lateinit var leaderboardViewModelFactory: LeaderboardViewModelFactory

  @Inject
  internal lateinit var timedEventDoorUtils: TimedEventDoorUtils

  /**
   * Lazy because the factory is only injected in onCreate; touching this earlier would hit an
   * uninitialized lateinit.
   */
  private val leaderboardViewModel by lazy { leaderboardViewModelFactory.create(metrics, defaultBoard) }

  private lateinit var binding: FragmentLeaderboardBinding

  /**
   * Page position maps to Filter.values()[position], so pages follow the enum's declaration order.
   */
  class GenericLeaderboardFilterFragmentPagerAdapter(fragmentManager: FragmentManager, private val board: Board) : FragmentPagerAdapter(fragmentManager) {

    companion object {

      internal val FRAGMENT_COUNT = Filter.values().size
    }

    /**
     * Pages created so far, keyed by position; boardObserver walks this map, so pages never
     * requested don't receive board updates.
     */
    val fragments = mutableMapOf<Int, LeaderboardFilterFragment>()

    init {

      // Drop fragments left over from a previous adapter
      fragmentManager.fragments.forEach {

        // commitNow removes synchronously, so stale child fragments are gone before the pager asks
        // this adapter for items.
        fragmentManager.beginTransaction().remove(it).commitNow()
      }
    }

    override fun getItem(position: Int): Fragment {

      // Creates on first request and caches, so repeated calls for one position return the same
      // instance.
      return fragments[position] ?: run {

        fragments[position] = LeaderboardFilterFragment.getInstance(Filter.values()[position], board)

        fragments[position]!!
      }
    }

    override fun getCount() = FRAGMENT_COUNT
  }

  class TournamentLeaderboardFilterFragmentPagerAdapter(fragmentManager: FragmentManager, board: TournamentLeaderboardFilterViewModel.TournamentBoard) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): LeaderboardFilterFragment {

      // Support only one instance
      return fragment
    }

    override fun getCount() = 1

    /**
     * Property initializers and init blocks run in declaration order, so this page is built before
     * the init block clears the manager; it isn't added yet, so it isn't removed.
     */
    val fragment = LeaderboardFilterFragment.getInstance(Filter.NONE, board)

    init {

      // Drop fragments left over from a previous adapter
      fragmentManager.fragments.forEach {

        fragmentManager.beginTransaction().remove(it).commitNow()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {

    super.onCreate(savedInstanceState)

    (activity as GameWebViewActivity).roomComponent!!.inject(this)

    lifecycle.addObserver(leaderboardViewModel)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?): View {

    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_leaderboard, null, false)

    binding.viewModel = leaderboardViewModel

    binding.toolbar.setNavigationOnClickListener {
      dismiss()
    }

    val vp = binding.viewPager

    EdgeGlowUtil.setEdgeGlowColor(vp, leaderboardViewModel.themeViewModel.colorPrimaryDark)

    // The adapter is chosen by the view model's current board, but the generic branch is still
    // given defaultBoard.
    vp.adapter = if (leaderboardViewModel.board.get() is TournamentLeaderboardFilterViewModel.TournamentBoard) {

      TournamentLeaderboardFilterFragmentPagerAdapter(childFragmentManager, leaderboardViewModel.board.get() as TournamentLeaderboardFilterViewModel.TournamentBoard)

    } else {

      GenericLeaderboardFilterFragmentPagerAdapter(childFragmentManager, defaultBoard)
    }

    // With the limit equal to the filter count, every generic page is instantiated and kept, so
    // the fragments map ends up holding all of them.
    vp.offscreenPageLimit = GenericLeaderboardFilterFragmentPagerAdapter.FRAGMENT_COUNT

    if (leaderboardViewModel.board.get() !is TournamentLeaderboardFilterViewModel.TournamentBoard) {

      // Opens on the audience page; with no audience given, getInstance stored FRIENDS, so the
      // pager starts at FRIENDS' index in the enum.
      vp.currentItem = Filter.values().indexOf(defaultAudience)
    }

    vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {
      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      override fun onPageSelected(position: Int) {

        // Position is mapped through the same enum order that the generic adapter uses for its
        // pages.
        kratosEvents.sendLeaderboardFilterChangedEvent(Filter.values()[position].value)
      }
    })

    // Both filter strips are bound to the same pager.
    binding.filterGeneric.setViewPager(binding.viewPager)
    binding.filterTournament.setViewPager(binding.viewPager)

    return binding.root
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

    val d = super.onCreateDialog(savedInstanceState)

    val w = d.window

    if (w != null) {

      // Window features must be requested before content is set, which is why this happens while
      // the dialog is created.
      w.requestFeature(Window.FEATURE_NO_TITLE)
      w.attributes.windowAnimations = R.style.FullScreenDialogAnimation
    }

    return d
  }

  override fun onStart() {
    super.onStart()

    // Registered only while started; a board change that happens while stopped is not replayed on
    // restart.
    leaderboardViewModel.board.addOnPropertyChangedCallback(boardObserver)

    dialog?.window?.let {

      // Stretches the dialog over the screen, with a transparent window so only the layout draws.
      it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
  }

  override fun onResume() {
    super.onResume()

    // Each visible stretch is its own session, tagged with the game session id and closed in
    // onPause.
    timedEventDoorUtils.startScreenSession(Source.LEADERBOARD)
    timedEventDoorUtils.addPropertiesToScreenSession(Source.LEADERBOARD, mapOf("game_session_id" to gameSessionId))
  }

  override fun onPause() {

    timedEventDoorUtils.stopScreenSession(Source.LEADERBOARD)
    super.onPause()
  }

  override fun onStop() {

    leaderboardViewModel.board.removeOnPropertyChangedCallback(boardObserver)

    super.onStop()
  }

  /**
   * Lazy so that onStart and onStop add and remove the same callback instance.
   */
  private val boardObserver by lazy {
    object : Observable.OnPropertyChangedCallback() {

      override fun onPropertyChanged(sender: Observable, propertyId: Int) {

        val board = (sender as ObservableField<Board>).get()

        // Four cases: a switch to a tournament board replaces the adapter with the single-page
        // one, and a switch away replaces it with a generic one. If the kind is unchanged, the new
        // board is pushed into every cached generic page or into the single tournament page.
        if (board is TournamentLeaderboardFilterViewModel.TournamentBoard && binding.viewPager.adapter is GenericLeaderboardFilterFragmentPagerAdapter) {

          binding.viewPager.adapter = TournamentLeaderboardFilterFragmentPagerAdapter(childFragmentManager, board)

        } else if (board !is TournamentLeaderboardFilterViewModel.TournamentBoard && binding.viewPager.adapter is TournamentLeaderboardFilterFragmentPagerAdapter) {

          // Unlike onCreateView, the rebuilt generic adapter receives the changed board rather
          // than defaultBoard.
          binding.viewPager.adapter = GenericLeaderboardFilterFragmentPagerAdapter(childFragmentManager, board)

        } else if (binding.viewPager.adapter is GenericLeaderboardFilterFragmentPagerAdapter) {

          (binding.viewPager.adapter as GenericLeaderboardFilterFragmentPagerAdapter).fragments.forEach { _, filterFragment ->

            filterFragment.setBoard(board)
          }
        } else {

          (binding.viewPager.adapter as TournamentLeaderboardFilterFragmentPagerAdapter).fragment.setBoard(board)
        }
      }
    }
  }

  companion object {

    /**
     * A null audience falls back to FRIENDS and null metrics to an empty list.
     */
    fun getInstance(defaultBoard: Board, defaultAudience: Filter?, metrics: ArrayList<String>?): LeaderboardFragment {

      val f = LeaderboardFragment()
      val args = Bundle()

      args.putSerializable("defaultBoard", defaultBoard)
      args.putSerializable("defaultAudience", defaultAudience ?: Filter.FRIENDS)
      args.putStringArrayList("metrics", metrics ?: arrayListOf())

      f.arguments = args

      return f
    }
  }
}
