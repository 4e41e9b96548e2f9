/*
 * Lists the rooms the user recently finished and lets a swipe gesture reload them. onCreate
 * injects dependencies, binds FinishedRoomsListViewModel to the layout and starts the first load.
 * Each load gathers every room emitted by RoomStore's recentlyFinishedRooms into one list, then
 * replaces the view model's roomsList with it on the main thread. A screen-time session runs from
 * onResume until onPause.
 */
package games.kapow.app.ui.activities

import android.databinding.DataBindingUtil
import android.os.Bundle
import games.kapow.app.BR
import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.dagger_di.module.ActivityModule
import games.kapow.app.databinding.ActivityRecentlyFinishedRoomsBinding
import games.kapow.app.modules.PopupManager
import games.kapow.app.ui.decorators.HorizontalDividerItemDecoration
import games.kapow.app.ui.view_models.FinishedRoomsListViewModel
import games.kapow.base_ui.BaseActivity
import games.kapow.db_stores.RoomStore
import games.kapow.medusa.EventConstants
import games.kapow.medusa.TimedEventDoorUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import to.talk.logging.LoggerFactory

class RecentlyFinishedRoomsActivity : BaseActivity() {

    @Inject
    internal lateinit var finishedRoomsListViewModel: FinishedRoomsListViewModel
    @Inject
    lateinit var roomStore: RoomStore
    @Inject
    lateinit var timedEventDoorUtils: TimedEventDoorUtils
    @Inject
    lateinit var popupManager: PopupManager

    /**
     * Built on first use in onCreate, so the user component must already exist when this activity
     * is created.
     */
    private val activityComponent by lazy { KapowApplication.getUserComponent().plus(ActivityModule(this)) }
    /**
     * Lazy, so the layout is inflated when binding is first read in onCreate, after injection has
     * filled the fields the layout binds to.
     */
    private val binding: ActivityRecentlyFinishedRoomsBinding by lazy { DataBindingUtil.setContentView<ActivityRecentlyFinishedRoomsBinding>(this, R.layout.activity_recently_finished_rooms) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any @Inject field is read; reading a lateinit field earlier throws.
        activityComponent.inject(this)
        this.lifecycle.addObserver(popupManager)
        binding.run {
            setVariable(BR.recentlyFinished, finishedRoomsListViewModel)
            recentlyFinishedList.run {
                isNestedScrollingEnabled = false
                isFocusable = false
                addItemDecoration(HorizontalDividerItemDecoration(this@RecentlyFinishedRoomsActivity))
            }
            // The toolbar and its back button are nullable in the binding, so the listener is only
            // attached when both exist.
            toolbar?.backButton?.setOnClickListener { onBackPressed() }
            // A pull-to-refresh starts a new load; the spinner is cleared when that load ends.
            swipeContainer.setOnRefreshListener {
                populateRecentlyFinishedGames()
            }
            populateRecentlyFinishedGames()
        }
    }

    private fun populateRecentlyFinishedGames() {
        // toList emits only after the source completes, so the list is updated once per load with
        // every room, not one room at a time.
        roomStore.recentlyFinishedRooms.observable()
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    // Runs after both success and error, so the refresh spinner never stays stuck
                    // on a failed load.
                    binding.swipeContainer.isRefreshing = false
                }
                .subscribe({ response ->
                               finishedRoomsListViewModel.apply {
                                   roomsList.run {
                                       // Clearing before adding means repeated refreshes replace
                                       // the rooms instead of appending duplicates.
                                       clear()
                                       addAll(response)
                                   }
                                   // Set only after a successful load; an error leaves the flag
                                   // and the old list unchanged.
                                   isRoomsLoaded.set(true)
                               }
                           }, { throwable ->
                               logger.error(throwable.toString())
                           })
    }

    override fun onResume() {
        super.onResume()
        timedEventDoorUtils.startScreenSession(EventConstants.Source.FINISHED_GAMES)
    }

    override fun onPause() {
        // Stopped before super.onPause so each session started in onResume is closed with the same
        // source.
        timedEventDoorUtils.stopScreenSession(EventConstants.Source.FINISHED_GAMES)
        super.onPause()
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(RecentlyFinishedRoomsActivity::class.java.simpleName)
    }
}
