/*
 * Runs the app's main tabbed screen and routes notification and invite actions to the right
 * screen. A view pager holds four fragments, and a custom bottom bar drives it. Tab positions are
 * found each time by fragment type, never stored. The action can come from a push notification or
 * from onboarding invite data: it opens a room, game, tournament, tab or another activity.
 * Injection in onCreate must happen before any injected field is used. Between onStart and onStop,
 * an inbox listener and one unread-count subscription keep the notifications tab's bell icon
 * current. Fragments get visible() and hidden() calls as tabs change and as the activity resumes
 * and pauses.
 */
package games.kapow.app.ui.activities

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.dagger_di.module.ActivityModule
import games.kapow.app.dagger_di.subcomponents.ActivityComponent
import games.kapow.app.databinding.ActivityMainBinding
import games.kapow.app.modules.EnableNotificationsDialogManager
import games.kapow.app.modules.GenericDialogFragmentManager
import games.kapow.app.modules.PopupManager
import games.kapow.app.modules.work_manager.MissYouNotificationWorker
import games.kapow.app.services.OnboardingService
import games.kapow.app.ui.dialogs.UserFeedbackDialog
import games.kapow.app.ui.fragments.GameListBottomSheetFragment
import games.kapow.app.ui.fragments.GamesFragment
import games.kapow.app.ui.fragments.GamesListFragment
import games.kapow.app.ui.fragments.NotificationsFragment
import games.kapow.app.ui.fragments.ProfileFragment
import games.kapow.app.ui.fragments.RoomsListFragment
import games.kapow.app.ui.fragments.TournamentsFragment
import games.kapow.app.ui.handlers.GameInitHandler
import games.kapow.app.ui.handlers.NavigationHandler
import games.kapow.base_ui.BaseActivity
import games.kapow.base_ui.BaseFragment
import games.kapow.base_ui.BaseFragmentPagerAdapter
import games.kapow.db_stores.models.Tournament
import games.kapow.feedback.FeedbackService
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventName
import games.kapow.medusa.EventUtils
import games.kapow.notification_center.NotificationCenterService
import games.kapow.notification_center.SocialItem
import games.kapow.notification_center.models.ActionUrl
import games.kapow.tournament.TournamentService
import games.kapow.utils.ui.custom_views.KapowBottomNavigationView
import games.kapow.zeus.ZeusService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import to.talk.logging.LoggerFactory

class MainActivity : BaseActivity() {
    companion object {
        private val logger = LoggerFactory.getTrimmer(MainActivity::class.java.simpleName)
    }

    /**
     * These lateinit fields are set by activityComponent.inject(this) in onCreate. Reading any of
     * them before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var navigationHandler: NavigationHandler
    internal lateinit var onboardingService: OnboardingService
    internal lateinit var gameInitHandler: GameInitHandler
    internal lateinit var notificationCenterService: NotificationCenterService
    internal lateinit var eventUtils: EventUtils
    lateinit var popupManager: PopupManager
    lateinit var genericDialogFragmentManager: GenericDialogFragmentManager
    lateinit var enableNotificationsDialogManager: EnableNotificationsDialogManager
    lateinit var tournamentService: TournamentService
    lateinit var feedbackService: FeedbackService

    /**
     * The order of this list sets the tab positions: games 0, tournaments 1, profile 2,
     * notifications 3. The fragments are built once, on first access, for each activity instance.
     */
    private val viewPagerAdapter: BaseFragmentPagerAdapter by lazy {
        object : BaseFragmentPagerAdapter(
            supportFragmentManager
        ) {
            override val fragments = arrayListOf<BaseFragment>(
                GamesFragment(),
                TournamentsFragment(),
                ProfileFragment(),
                NotificationsFragment()
            )
        }
    }

    /**
     * The first read of binding calls setContentView, which inflates activity_main and makes it
     * the activity's content. onCreate first reads it after injection.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityMainBinding>(
            this,
            R.layout.activity_main
        )
    }

    /**
     * Gets inbox updates while registered, from onStart to onStop. A null item is ignored.
     */
    private val inboxListener = object : NotificationCenterService.SocialItemListener {
        override fun onItemUpdate(socialItem: SocialItem?) {
            socialItem?.let {
                val currentTab = binding.tabLayout.currentItem

                val notificationTabIndex =
                    viewPagerAdapter.fragments.indexOfFirst { it is NotificationsFragment }

                // The list above gives notificationTabIndex 3. An item that arrives while tab 3 is
                // shown is marked read at once. If it arrives while another tab, such as 2, is
                // shown, it stays unread and counts toward the badge.
                if (currentTab == notificationTabIndex) {
                    notificationCenterService.markInboxItemAsRead(it.id)
                        .subscribe(
                            { logger.debug("${socialItem.id} marked as read") },
                            { throwable -> logger.error(throwable.message) }
                        )
                }
            }
        }

        // Every count change starts a new unread check, which replaces the previous subscription.
        override fun onCountChange() {
            checkForUnreadNotificationsAndUpdateBadgeOnIcon()
        }
    }

    /**
     * Built from the user component on first read, which is the inject call in onCreate. The user
     * component must therefore exist by then.
     */
    val activityComponent: ActivityComponent by lazy {
        KapowApplication.getUserComponent().plus(ActivityModule(this))
    }

    /**
     * Holds the current unread-count subscription. checkForUnreadNotificationsAndUpdateBadgeOnIcon
     * replaces it, and onDestroy disposes it.
     */
    private var unreadCountDisposable: Disposable? = null

    //Primary screen of the currently selected tab
    private val selectedScreen: EventConstants.PrimaryScreen
        get() {
            // Maps the current tab to an analytics screen. For example, currentItem 2 gives
            // PROFILE_PAGE. If no fragment matches a type, indexOfFirst returns -1, which no real
            // tab position equals, so that branch is skipped.
            val currentTab = binding.tabLayout.currentItem

            val notificationTabIndex =
                viewPagerAdapter.fragments.indexOfFirst { it is NotificationsFragment }

            val profileTabIndex = viewPagerAdapter.fragments.indexOfFirst { it is ProfileFragment }
            val tournamentsTabIndex =
                viewPagerAdapter.fragments.indexOfFirst { it is TournamentsFragment }


            val selectedScreen = when (currentTab) {
                notificationTabIndex -> EventConstants.PrimaryScreen.ALERTS
                profileTabIndex -> EventConstants.PrimaryScreen.PROFILE_PAGE
                tournamentsTabIndex -> EventConstants.PrimaryScreen.TOURNAMENTS
                else -> {
                    (viewPagerAdapter.fragments.first { it is GamesFragment } as GamesFragment)
                        .let {
                            if (it.getSelectedTabClass() == RoomsListFragment::class.java) EventConstants.PrimaryScreen.YOUR_GAMES else EventConstants.PrimaryScreen.ALL_GAMES
                        }
                }
            }

            return selectedScreen

        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.debug("MainActivity onCreate() called")

        // Must come first, because the popup manager added next and every later step use the
        // injected fields.
        activityComponent.inject(this)

        lifecycle.addObserver(popupManager)

        // This first use of binding inflates the layout. The pager then gets the lazily built
        // adapter.
        binding.viewPager.run {
            adapter = viewPagerAdapter
        }

        binding.tabLayout.run {
            setupWithViewPager(binding.viewPager)
            // Taps only send analytics events. A tap on the games tab (index 0) matches no branch,
            // so it sends nothing.
            setTabTapListener(object : KapowBottomNavigationView.TabTapListener {
                override fun onTabTapped(position: Int) {
                    val notificationTabIndex =
                        viewPagerAdapter.fragments.indexOfFirst { it is NotificationsFragment }
                    when (position) {
                        notificationTabIndex -> eventUtils.sendTappedEvent(EventName.ALERTS_TAPPED)
                        viewPagerAdapter.fragments.indexOfFirst { it is ProfileFragment } -> eventUtils.sendTappedEvent(
                            EventName.PROFILE_TAPPED
                        )
                        viewPagerAdapter.fragments.indexOfFirst { it is TournamentsFragment } -> eventUtils.sendTappedEvent(
                            EventName.TOURNAMENTS_TAPPED
                        )
                    }
                }

            })
            setTabSelectionListener(object : KapowBottomNavigationView.TabSelectionListener {
                override fun onTabSelected(position: Int, isReselected: Boolean) {
                    // A reselected tab does nothing. Selecting the notifications tab marks all
                    // inbox messages read before that fragment's visible() runs. The tab being
                    // left gets hidden() in onTabUnselected.
                    if (!isReselected) {
                        if (position == viewPagerAdapter.fragments.indexOfFirst { it is NotificationsFragment }) {
                            notificationCenterService.markAllInboxMessagesAsRead()
                        }
                        viewPagerAdapter.getItem(position).visible()
                    }
                }

                override fun onTabUnselected(position: Int) {
                    viewPagerAdapter.getItem(position).hidden()
                }
            })
        }
        lifecycle.addObserver(enableNotificationsDialogManager)
        // The invite checks run on every creation, including recreation. They act only while the
        // onboarding service still holds invite data.
        checkIfRoomJidAvailableAndStartRoom()
        checkIfTournamentIdAvailableAndShowTournament()
        // savedInstanceState is null only on a fresh creation. The launching intent is then run
        // through onNewIntent, so its action is handled once and not again after a state restore.
        if (savedInstanceState == null) {
            onNewIntent(intent)
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only intents with an "action" extra are handled. That extra must hold a serialized
        // ActionUrl, or the cast throws.
        intent?.extras?.let { extras ->
            val notificationId = extras.getString("notificationId")
            val templateId = extras.getString("templateId")
            if (extras.containsKey("action")) {
                val actionUrl: ActionUrl =
                    extras.getSerializable("action") as ActionUrl
                val isFromSocialItemTap =
                    extras.getBoolean("is_from_social_item_tap")
                handleActionOnPushButtonClick(
                    actionUrl,
                    isFromSocialItemTap,
                    notificationId,
                    templateId
                )
            }
        }

    }

    override fun onStart() {
        super.onStart()
        logger.debug("MainActivity onStart() called")
        // Paired with removeListener in onStop. The badge is refreshed on every start, because
        // inbox state may have changed while the activity was stopped.
        notificationCenterService.addNewInboxItemListener(inboxListener)
        checkForUnreadNotificationsAndUpdateBadgeOnIcon()
        // The worker is scheduled on every start until the feedback service reports feedback as
        // sent.
        if (!feedbackService.isFeedbackSent) {
            MissYouNotificationWorker.schedule()
        }

    }

    override fun onResume() {
        super.onResume()
        logger.debug("MainActivity onResume() called")
        // Mirrors the tab listeners: the current page is shown on resume and hidden on pause.
        viewPagerAdapter.getItem(binding.viewPager.currentItem).visible()
    }

    override fun onPause() {
        logger.debug("MainActivity onPause() called")
        viewPagerAdapter.getItem(binding.viewPager.currentItem).hidden()
        super.onPause()
    }

    override fun onStop() {
        logger.debug("MainActivity onStop() called")
        notificationCenterService.removeListener(inboxListener)
        super.onStop()
    }

    override fun onDestroy() {
        logger.debug("MainActivity onDestroy() called")
        // Only the badge subscription is held here. The inbox listener was already removed in
        // onStop.
        unreadCountDisposable?.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        val index = binding.tabLayout.currentItem
        // Back on any other tab returns to the games tab at index 0. Only on the games tab does
        // the default back behaviour run.
        if (index != viewPagerAdapter.fragments.indexOfFirst { it is GamesFragment }) {
            binding.tabLayout.setCurrentItem(viewPagerAdapter.fragments.indexOfFirst { it is GamesFragment })
        } else {
            super.onBackPressed()
        }
    }

    internal fun checkForUnreadNotificationsAndUpdateBadgeOnIcon() {
        // Disposes any live subscription before starting a new one. That way, calls from onStart
        // and from the listener's onCountChange leave only one subscription updating the icon.
        if (unreadCountDisposable != null && unreadCountDisposable?.isDisposed == false) {
            unreadCountDisposable?.dispose()
        }

        // Results are moved to the main thread because handleBadgeOnNotificationsTab changes the
        // tab bar's views.
        unreadCountDisposable = notificationCenterService.isUnreadItemPresent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isUnreadItemPresent ->
                    logger.debug("Is unread item present : $isUnreadItemPresent")
                    handleBadgeOnNotificationsTab(isUnreadItemPresent)
                },
                { e -> logger.error(e.toString()) }
            )
    }

    private fun handleBadgeOnNotificationsTab(show: Boolean) {
        val notificationTabIndex =
            viewPagerAdapter.fragments.indexOfFirst { it is NotificationsFragment }
        // true shows the unread bell icon, and false shows the plain bell icon.
        val drawableRes = if (show) {
            R.drawable.tab_notification_bell_unread
        } else {
            R.drawable.tab_notification_bell
        }
        binding.tabLayout.setIconAt(notificationTabIndex, drawableRes)
    }

    private fun checkIfTournamentIdAvailableAndShowTournament() {
        // An empty id means there is no pending tournament invite.
        onboardingService.getInvitedTournamentId().let { tournamentId ->
            if (tournamentId.isNotEmpty()) {
                fetchAndStartTournament(tournamentId)
            }
        }
    }

    private fun fetchAndStartTournament(tournamentId: String) {
        tournamentService.fetchTournament(tournamentId)
            .subscribe(
                { tournament ->
                    if (tournament.status != Tournament.Status.ENDED) {
                        navigationHandler.openTournamentActivity(this, tournament)
                    }
                    onboardingService.clearOnboardingInviterInfo()
                }, { throwable ->
                    logger.error("Error starting tournament. $tournamentId. Error: $throwable")
                }
            )
    }

    private fun checkIfRoomJidAvailableAndStartRoom() {
        onboardingService.getInvitedRoomJid().let { invitedRoomJid ->
            if (invitedRoomJid.isNotEmpty()) {
                // Builds the inviter name as first name, a space, then last name. If the profile
                // has no name, it is an empty string.
                val inviterName =
                    onboardingService.getInviterProfile().name?.let { it.firstName + " " + it.lastName }
                        ?: ""

                // The accept callback joins the invited room, passing the inviter's profile entity
                // and the APPSFLYER_INVITE source. The Runnable clears the stored inviter info.
                genericDialogFragmentManager.showInviterGameChallengeDialog(
                    inviterName,
                    onboardingService.getInvitedGameName(),
                    {
                        gameInitHandler.acceptInvite(
                            invitedRoomJid,
                            onboardingService.getInvitedGameId(),
                            null,
                            ZeusService.getProfileEntity(onboardingService.getInviterProfile()),
                            EventConstants.Source.APPSFLYER_INVITE, selectedScreen
                        )
                    }, Runnable {
                        onboardingService.clearOnboardingInviterInfo()
                    })
            }
        }
    }

    @Suppress("ComplexMethod")
    private fun handleActionOnPushButtonClick(
        actionUrl: ActionUrl,
        isFromSocialItemTap: Boolean,
        notificationId: String,
        templateId: String
    ) {
        // The source records whether the action came from the notification centre or from a push.
        // The notification and template ids are then attached to it as attrs.
        val source = if (isFromSocialItemTap) {
            EventConstants.Source.NOTIFICATION_CENTRE
        } else {
            EventConstants.Source.NOTIFICATION
        }
        source.apply { attrs = mapOf("notification_id" to notificationId, "template_id" to templateId) }
        when (actionUrl.path) {
            ActionUrl.Path.ROOM_ACCEPT -> {
                // Query parameter keys are chosen by their position in the path's queryParamsKey
                // collection. Here position 0 holds the room jid and position 2 the game id.
                // Without a room jid nothing happens, and the game id may be null.
                val roomJid = actionUrl.queryParams[ActionUrl.Path.ROOM_ACCEPT.queryParamsKey.elementAt(0)]
                val gameId = actionUrl.queryParams[ActionUrl.Path.ROOM_ACCEPT.queryParamsKey.elementAt(2)]
                roomJid?.let { gameInitHandler.acceptInvite(it, gameId,null, null, source, selectedScreen) }
            }
            ActionUrl.Path.ROOM_OPEN,
            ActionUrl.Path.ROOM_RESULT -> {
                // ROOM_RESULT shares this branch and reads its keys from ROOM_OPEN's key
                // collection: position 0 for the room jid and position 1 for the game id.
                val roomJid = actionUrl.queryParams[ActionUrl.Path.ROOM_OPEN.queryParamsKey.elementAt(0)]
                val gameId = actionUrl.queryParams[ActionUrl.Path.ROOM_OPEN.queryParamsKey.elementAt(1)]
                roomJid?.let { gameInitHandler.startRoom(gameId, it, null, source, selectedScreen) }
            }
            ActionUrl.Path.ROOM_CREATE -> {
                val gameId = actionUrl.queryParams[ActionUrl.Path.ROOM_CREATE.queryParamsKey.elementAt(0)]
                gameId?.let {
                    val playerIdsAsStr = actionUrl.queryParams[ActionUrl.Path.ROOM_CREATE.queryParamsKey.elementAt(1)]

                    // The player ids arrive as a JSON array string. For example, ["a","b"] becomes
                    // a List of two strings, copied into an ArrayList. Malformed JSON is logged
                    // and dropped. If the parameter is missing, nothing happens.
                    if(playerIdsAsStr!=null) {
                        val listStringType = object : TypeToken<List<String>>() {}
                        try {
                            val playerIds = Gson().fromJson<List<String>>(playerIdsAsStr, listStringType.type)
                            gameInitHandler.createRoomWithPlayers(it, null, ArrayList(playerIds), source, selectedScreen)
                        }catch (e : JsonSyntaxException){
                            logger.error(e.message)
                        }
                    }
                }
            }
            ActionUrl.Path.GAME_OPEN -> {
                val gameId = actionUrl.queryParams[ActionUrl.Path.GAME_OPEN.queryParamsKey.elementAt(0)]
                gameId?.let { gameInitHandler.startGame(it, null, source, selectedScreen, null, null) }
            }
            ActionUrl.Path.GAME_START -> {
                val playerId = actionUrl.queryParams[ActionUrl.Path.GAME_START.queryParamsKey.elementAt(0)]
                playerId?.let {
                    // Shows the game-list bottom sheet for the given player, tagged with the
                    // fragment's class name.
                    GameListBottomSheetFragment.getInstance(it).show(supportFragmentManager, GameListBottomSheetFragment::class.java.name)
                }
            }
            ActionUrl.Path.TOURNAMENT_OPEN -> {
                val tournamentId =
                    actionUrl.queryParams[ActionUrl.Path.TOURNAMENT_OPEN.queryParamsKey.elementAt(0)]
                // A null or empty id is skipped, and this check guarantees the value the !!
                // operator needs. Unlike the invite path, this path opens ended tournaments too,
                // and it passes the source along.
                if (tournamentId?.isNotEmpty() == true) {
                    tournamentService.fetchTournament(tournamentId!!)
                        .subscribe(
                            { tournament ->
                                navigationHandler.openTournamentActivity(
                                    this,
                                    tournament,
                                    source
                                )
                            }, { throwable ->
                                logger.error("Error starting tournament. $tournamentId. Error: $throwable")
                            }
                        )
                }
            }
            ActionUrl.Path.REFER_OPEN -> {
                startActivity(Intent(this, InviteActivity::class.java))
            }
            ActionUrl.Path.REDEEM_RETRY -> {
                val balanceActivityIntent = Intent(this, BalanceActivity::class.java)
                startActivity(balanceActivityIntent)
            }
            ActionUrl.Path.ALERTS_TAB -> {
                binding.tabLayout.setCurrentItem(
                    viewPagerAdapter.fragments.indexOfFirst { it is NotificationsFragment })
            }
            ActionUrl.Path.PROFILE_TAB -> {
                binding.tabLayout.setCurrentItem(viewPagerAdapter.fragments.indexOfFirst { it is ProfileFragment })
            }
            ActionUrl.Path.ROOMS_TAB,
            ActionUrl.Path.GAMES_TAB -> {
                // Switches the bar to the games tab, then tells GamesFragment which inner list to
                // show: RoomsListFragment for ROOMS_TAB and GamesListFragment for GAMES_TAB.
                val gamesTabIndex = viewPagerAdapter.fragments.indexOfFirst { it is GamesFragment }
                binding.tabLayout.setCurrentItem(gamesTabIndex)
                (viewPagerAdapter.getItem(gamesTabIndex) as GamesFragment).handleTabSwitch(
                    if (actionUrl.path == ActionUrl.Path.ROOMS_TAB) {
                        RoomsListFragment::class.java
                    } else {
                        GamesListFragment::class.java
                    }
                )
            }
            ActionUrl.Path.TOURNAMENTS_TAB -> {
                binding.tabLayout.setCurrentItem(viewPagerAdapter.fragments.indexOfFirst { it is TournamentsFragment })
            }
            ActionUrl.Path.FRIENDS -> {
                val yourFriendsActivityIntent = Intent(this, YourFriendsActivity::class.java)
                startActivity(yourFriendsActivityIntent)
            }
            ActionUrl.Path.RECENTLY_FINISHED -> {
                val recentlyFinishedActivityIntent =
                    Intent(this, RecentlyFinishedRoomsActivity::class.java)
                startActivity(recentlyFinishedActivityIntent)
            }
            // The feedback dialog gets the notification source and the current screen, and is
            // shown with an empty fragment tag.
            ActionUrl.Path.GIVE_FEEDBACK ->
                UserFeedbackDialog.newInstance(source, selectedScreen).show(supportFragmentManager, "")
            // These two paths do nothing here.
            ActionUrl.Path.DISMISS, ActionUrl.Path.SIGNUP -> Unit
        }
    }
}
