/*
 * Shows the user's invited rooms in a list that can be pulled to refresh. onCreate injects
 * dependencies, binds the view model, sets up the list, and then runs the first load through
 * updateList. Each load asks the adapter to query the room store and then queues a completion task
 * on the executor that was also handed to the adapter. That task hops to the main thread to stop
 * the refresh spinner and flag the rooms as loaded. The executor belongs to this activity and is
 * shut down in onDestroy.
 */
package games.kapow.app.ui.activities

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.dagger_di.module.ActivityModule
import games.kapow.app.dagger_di.subcomponents.ActivityComponent
import games.kapow.app.databinding.ActivityAllGameChallengesBinding
import games.kapow.app.modules.PopupManager
import games.kapow.app.ui.adapters.recycler_view.InvitedRoomsAdapter
import games.kapow.app.ui.decorators.HorizontalDividerItemDecoration
import games.kapow.app.ui.view_models.GameChallengeListViewModel
import games.kapow.base_ui.BaseActivity
import games.kapow.db_stores.RoomStore
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Inject
import to.talk.utils.threading.ExecutorUtils

class AllGameChallengesActivity : BaseActivity() {
    /**
     * Lazy, so the component is built from this activity on first use, which is the inject call in
     * onCreate.
     */
    private val activityComponent: ActivityComponent by lazy {
        KapowApplication.getUserComponent().plus(ActivityModule(this))
    }

    @Inject
    internal lateinit var roomStore: RoomStore

    @Inject
    internal lateinit var gameChallengeListViewModel: GameChallengeListViewModel

    @Inject
    lateinit var popupManager: PopupManager

    private val binding: ActivityAllGameChallengesBinding by lazy {
        DataBindingUtil.setContentView<ActivityAllGameChallengesBinding>(this, R.layout.activity_all_game_challenges)
    }

    private val executor = ExecutorUtils.getNewSingleThreadedExecutor("all-game-challenges")
    /**
     * Built lazily because it takes the injected view model at construction. The lambda delays
     * reading roomStore.invitedRooms until the adapter calls it.
     */
    private val adapter: InvitedRoomsAdapter by lazy {
        InvitedRoomsAdapter(
            { roomStore.invitedRooms },
            gameChallengeListViewModel
        ).apply {
            setExecutor(executor)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before anything reads roomStore, the view model, popupManager or the lazy
        // adapter, or the lateinit fields throw UninitializedPropertyAccessException.
        activityComponent.inject(this)

        lifecycle.addObserver(popupManager)

        // data-binding variable id of the challenge list view model
        binding.setVariable(19, gameChallengeListViewModel)

        // The toolbar binding is nullable, so the back button is wired only when the included
        // toolbar is present.
        binding.toolbar?.apply { backButton.setOnClickListener { onBackPressed() } }

        binding.challengesList.adapter = adapter
        binding.challengesList.layoutManager = LinearLayoutManager(binding.challengesList.context)
        binding.challengesList.isNestedScrollingEnabled = false
        binding.challengesList.isFocusable = false
        binding.challengesList.addItemDecoration(HorizontalDividerItemDecoration(this))

        // Pull-to-refresh and the first load go through the same updateList path.
        binding.swipeContainer.setOnRefreshListener { updateList() }
        updateList()
    }

    private fun updateList() {
        adapter.queryAsync()
        // The explicit Runnable picks submit's Runnable overload over its Callable overload for
        // the Kotlin lambda.
        executor.submit(Runnable {
            // Spinner and observable changes are posted to the main looper because this task runs
            // on the executor's thread, not the UI thread.
            Handler(Looper.getMainLooper()).post {
                binding.swipeContainer.isRefreshing = false
                gameChallengeListViewModel.isRoomsLoaded.set(true)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // After shutdown the executor rejects new tasks, so updateList must not run once the
        // activity is destroyed.
        executor.shutdown()
    }
}
