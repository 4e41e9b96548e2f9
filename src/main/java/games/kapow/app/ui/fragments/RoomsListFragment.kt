/*
 * Shows the player's rooms in three lists (your turn, waiting and invitations), each read from the
 * room store through an adapter, and refreshes them from the server each time the stream connects.
 * The adapters are built in onCreate and share one executor. They are attached to their
 * RecyclerViews in onViewCreated, where change listeners push counts, loaded flags and an inviters
 * summary into the rooms list view model. Network and fetch progress are shown through the live
 * status bar view model. The executor, network listener and fetch subscriptions last until
 * onDestroy, while the connect task is tied to each view, and rooms are marked seen whenever the
 * screen is stopped or hidden.
 */
package games.kapow.app.ui.fragments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import games.kapow.app.BR
import games.kapow.app.R
import games.kapow.app.databinding.FragmentRoomsListBinding
import games.kapow.app.ui.activities.MainActivity
import games.kapow.app.ui.adapters.recycler_view.AcceptedRoomsAdapter
import games.kapow.app.ui.adapters.recycler_view.AcceptedRoomsAdapterFactory
import games.kapow.app.ui.adapters.recycler_view.InvitedRoomsAdapter
import games.kapow.app.ui.decorators.HorizontalDividerItemDecoration
import games.kapow.app.ui.view_models.GameChallengeListViewModel
import games.kapow.app.ui.view_models.LiveStatusBarViewModel
import games.kapow.app.ui.view_models.PlayersCircularSeriesViewModel
import games.kapow.app.ui.view_models.RoomsListViewModel
import games.kapow.base_ui.BaseFragment
import games.kapow.db_stores.RoomStore
import games.kapow.electra.ElectraService
import games.kapow.medusa.EventConstants
import games.kapow.medusa.TimedEventDoorUtils
import games.kapow.stream.StreamConnectionUtils
import games.kapow.utils.PowerManagerUtils
import games.kapow.utils.network.NetworkUtils
import games.kapow.utils.network.objects.NetworkListener
import games.kapow.utils.network.objects.NetworkState

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService

import javax.inject.Inject

import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class RoomsListFragment : BaseFragment() {
    companion object {
        private val logger = LoggerFactory.getTrimmer(RoomsListFragment::class.java.simpleName)
    }

    @Inject
    internal lateinit var roomStore: RoomStore
    @Inject
    internal lateinit var roomsListViewModel: RoomsListViewModel
    @Inject
    lateinit var electraService: ElectraService
    @Inject
    lateinit var acceptedRoomsAdapterFactory: AcceptedRoomsAdapterFactory
    @Inject
    lateinit var gameChallengeListViewModel: GameChallengeListViewModel
    @Inject
    internal lateinit var networkUtils: NetworkUtils
    @Inject
    internal lateinit var liveStatusViewModel: LiveStatusBarViewModel
    @Inject
    lateinit var streamConnectionUtils: StreamConnectionUtils
    @Inject
    lateinit var timedEventDoorUtils: TimedEventDoorUtils

    private lateinit var binding: FragmentRoomsListBinding
    private lateinit var yourTurnRoomAdapter: AcceptedRoomsAdapter
    private lateinit var waitingRoomAdapter: AcceptedRoomsAdapter
    private lateinit var invitedRoomsAdapter: InvitedRoomsAdapter

    /**
     * Holds the latest inviters-summary job, so that a newer change to the invited list can cancel
     * a stale one before it submits its own.
     */
    var updateInvitersListInfoFuture: Future<Unit>? = null
    /**
     * Given to all three adapters and also used for the inviters summary and for delivery of fetch
     * results, so this work stays off the main thread; it is shut down in onDestroy.
     */
    private val adapterExecutor: ScheduledExecutorService = ExecutorUtils.getNewSingleThreadedExecutor("rooms-adapter")
    /**
     * Room fetches deliver on adapterExecutor, so they are disposed before it is shut down.
     */
    private val fetchRoomsDisposables = CompositeDisposable()
    /**
     * Fetches the rooms on each stream connection while the view is there.
     */
    private val fetchRoomsOnConnect = Runnable { getAllRooms() }

    /**
     * Created once and reused, so the same instance that is added in fetchUpdatedRoomsIfConnected
     * is removed in onDestroy. Disconnected shows a connecting failure, and every other state
     * shows fetching progress until getAllRooms reports success.
     */
    private val networkListener by lazy {
        object: NetworkListener {
            override fun networkStateChanged(networkState: NetworkState) {
                if(networkState == NetworkState.Disconnected) {
                    liveStatusViewModel.showFailureState(R.string.connecting)
                } else {
                    liveStatusViewModel.showProgressState(R.string.fetching_rooms)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).activityComponent.inject(this)

        // The boolean passed to the factory is true here and false for the waiting adapter;
        // otherwise the two are built the same way.
        yourTurnRoomAdapter = acceptedRoomsAdapterFactory.create( {
            roomStore.getAllRoomsInYourTurn()
        }, true).apply {
            setExecutor(adapterExecutor)
        }

        waitingRoomAdapter = acceptedRoomsAdapterFactory.create( {
            roomStore.getAllRoomsInWaiting()
        }, false).apply {
            setExecutor(adapterExecutor)
        }

        invitedRoomsAdapter = object: InvitedRoomsAdapter( {
            roomStore.getInvitedRooms()
        }, gameChallengeListViewModel) {
            // shows at most three invitations
            override fun getItemCount(): Int {
                // For example, five invitations give min(3, 5) = 3 rows, one gives 1, and none
                // gives 0. The list always has two elements, so min() is never null.
                return arrayListOf(3, super.getItemCount()).min()!!
            }
        }.apply {
            setExecutor(adapterExecutor)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout reads the counts and flags that the change listeners below write into these
        // view models.
        binding = DataBindingUtil.inflate<FragmentRoomsListBinding>(inflater, R.layout.fragment_rooms_list, container, false).apply {
            setVariable(BR.roomsList, roomsListViewModel)
            setVariable(BR.liveStatus, liveStatusViewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.yourTurnRoomsList.let { recyclerView ->
            lifecycle.addObserver(yourTurnRoomAdapter)
            yourTurnRoomAdapter.enableAutoUpdation(adapterExecutor)
            yourTurnRoomAdapter.addChangeListener {
                // The count is rewritten on every change, but isRoomsLoadedFromDb is only ever set
                // to true here and is never reset to false.
                roomsListViewModel.yourTurnRoomsCount.set(yourTurnRoomAdapter.itemCount)
                if(yourTurnRoomAdapter.itemCount != 0) roomsListViewModel.isRoomsLoadedFromDb.set(true)
            }
            recyclerView.adapter = yourTurnRoomAdapter
            setUp(recyclerView)
        }

        binding.waitingRoomsList.let { recyclerView ->
            lifecycle.addObserver(waitingRoomAdapter)
            waitingRoomAdapter.enableAutoUpdation(adapterExecutor)
            waitingRoomAdapter.addChangeListener {
                roomsListViewModel.waitingRoomsCount.set(waitingRoomAdapter.itemCount)
                if(waitingRoomAdapter.itemCount != 0) roomsListViewModel.isRoomsLoadedFromDb.set(true)
            }
            recyclerView.adapter = waitingRoomAdapter
            setUp(recyclerView)
        }

        binding.invitedRoomsList.let { recyclerView ->
            lifecycle.addObserver(invitedRoomsAdapter)
            invitedRoomsAdapter.enableAutoUpdation(adapterExecutor)
            invitedRoomsAdapter.addChangeListener {
                if(invitedRoomsAdapter.itemCount != 0) roomsListViewModel.isRoomsLoadedFromDb.set(true)
                // A summary that is still queued or running for an older list is cancelled, with
                // interruption, so only the newest list's summary is built.
                updateInvitersListInfoFuture?.also { future->
                    if (!future.isDone) future.cancel(true)
                }
                // The query runs on adapterExecutor, off the main thread, and invitersList is set
                // from that thread.
                updateInvitersListInfoFuture = adapterExecutor.submit(Callable {
                    val rooms = invitedRoomsAdapter.performQuery().toList()
                    roomsListViewModel.invitersList.set(PlayersCircularSeriesViewModel(rooms))
                })
            }

            recyclerView.adapter = invitedRoomsAdapter
            setUp(recyclerView)
        }

        // Runs after all three adapters are attached, so rooms fetched on connect land in lists
        // that already exist.
        fetchUpdatedRoomsIfConnected()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the your-turn adapter saves its state; onViewStateRestored restores it from the
        // same bundle.
        yourTurnRoomAdapter.saveStates(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { yourTurnRoomAdapter.restoreStates(it) }
    }

    override fun onStop() {
        super.onStop()
        // Rooms are marked seen and rows are closed only while the screen is interactive, so
        // turning the screen off keeps the highlights. context!! throws if the fragment is
        // detached.
        if(PowerManagerUtils.isScreenInteractive(context!!)) {
            markAllRoomsSeen()
            yourTurnRoomAdapter.closeAll()
            waitingRoomAdapter.closeAll()
        }
    }

    override fun onDestroyView() {
        // The next view registers the fetch again.
        streamConnectionUtils.removeRepeatedTask(fetchRoomsOnConnect)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // shutdown lets already queued tasks finish but refuses new ones, so no adapter or summary
        // work can be submitted after this.
        networkUtils.removeNetworkListener(networkListener)
        fetchRoomsDisposables.dispose()
        adapterExecutor.shutdown()
        super.onDestroy()
    }

    override fun onVisible() {
        super.onVisible()
        // The session is started and stopped with the same source constant in onVisible and
        // onHidden.
        timedEventDoorUtils.startScreenSession(EventConstants.Source.YOUR_GAMES)
    }

    override fun onHidden() {
        timedEventDoorUtils.stopScreenSession(EventConstants.Source.YOUR_GAMES)
        // Does the same work as onStop, but without checking whether the screen is interactive.
        yourTurnRoomAdapter.closeAll()
        waitingRoomAdapter.closeAll()
        markAllRoomsSeen()
        super.onHidden()
    }

    private fun setUp(recyclerView: RecyclerView) {
        recyclerView.apply {
            isNestedScrollingEnabled = false
            isFocusable = false
            // Each list gets a vertical linear layout and a horizontal divider between its rows.
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(HorizontalDividerItemDecoration(context))
        }
    }

    //region i/o
    private fun fetchUpdatedRoomsIfConnected() {
        // The status is set from the current connectivity before the listener is added, so the
        // first state shows without waiting for a network change.
        streamConnectionUtils.executeEverytimeStreamIsConnected(fetchRoomsOnConnect)
        if(!networkUtils.isCurrentlyConnected())
            liveStatusViewModel.showFailureState(R.string.connecting)
        else liveStatusViewModel.showProgressState(R.string.fetching_rooms)
        networkUtils.addNetworkListener(networkListener)
    }

    private fun getAllRooms() {
        liveStatusViewModel.showProgressState(R.string.fetching_rooms)
        // retry() with no argument resubscribes without limit, so each error is only logged and
        // the fetch starts again. The subscriber therefore only ever sees success, and results are
        // delivered on adapterExecutor.
        fetchRoomsDisposables.add(electraService.fetchRooms()
                .doOnError { logger.error("Error fetching rooms: " + it) }
                .retry()
                .observeOn(Schedulers.from(adapterExecutor))
                .subscribe { (roomsFetched, lastActivityTimestamp) ->
                    logger.debug("$roomsFetched rooms fetched. Sync timestamp: $lastActivityTimestamp")

                    // View model updates are posted to the main looper, because the result arrives
                    // on the adapter thread.
                    Handler(Looper.getMainLooper()).post {
                        roomsListViewModel.isRoomsLoadedFromElectra.set(true)
                        // Connected is shown only if the network is still up; otherwise the state
                        // the network listener set stays.
                        if(networkUtils.isCurrentlyConnected()) liveStatusViewModel.showSuccessState(R.string.connected)
                    }
                })
    }
    //endregion

    private fun markAllRoomsSeen() {
        // only touch the DB when some room is still highlighted
        if(yourTurnRoomAdapter.getHighlightedRoomsCount() > 0
                || waitingRoomAdapter.getHighlightedRoomsCount() > 0
                || invitedRoomsAdapter.getHighlightedRoomsCount() > 0) {
            // The store update runs on the io scheduler, and the animated sets are cleared on the
            // main thread only after it succeeds. On error the sets stay and the message is
            // logged. The subscription is not kept, so it runs to completion even after the
            // fragment stops.
            Completable.fromCallable {
                roomStore.markAllRoomsSeen()
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        yourTurnRoomAdapter.clearAnimatedSet()
                        waitingRoomAdapter.clearAnimatedSet()
                        invitedRoomsAdapter.clearAnimatedSet()
                    }, {
                        logger.error(it.message)
                    })
        }
    }
}
