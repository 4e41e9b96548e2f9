/*
 * Decides when to show the rating and feedback dialogs and handles their buttons. Every piece of
 * state sits in the feedback key-value store behind the delegated properties, so it persists
 * across sessions. showFeedbackDialogIfRequired is the entry point. It waits until
 * electraService.initialEndedGames is known, fetches the current ended-rooms count, and routes to
 * the first-time, re-feedback or late dialog. The onClick methods dismiss the dialog, send an
 * event and stamp the time and ended-games count that those later checks compare against.
 */
package games.kapow.app.ui.handlers

import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager

import games.kapow.app.app_utils.LogMailerUtil
import games.kapow.app.ui.dialogs.LateFeedbackDialog
import games.kapow.app.ui.dialogs.UserFeedbackDialog
import games.kapow.electra.ElectraService
import games.kapow.kvstore.KVStoreManager
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.utils.GooglePlayUtils

import to.talk.logging.LoggerFactory

/**
 * guid is used only to tag the mailed logs.
 */
class UserFeedbackHandler(
        private val guid: String,
        private val electraService: ElectraService,
        private val kvStoreManager: KVStoreManager,
        private val eventUtils: EventUtils) {

    /**
     * The checks treat 0 as never closed.
     */
    private var feedbackClosedTimestamp: Long
        get() = kvStoreManager.getFeedbackStore().getLong("feedbackClosedTimestamp")
        set(value) { kvStoreManager.getFeedbackStore().putLong("feedbackClosedTimestamp", value) }

    /**
     * This is the ended-games count at first close, the baseline for the re-feedback thresholds.
     */
    private var feedbackClosedGamesEndedCount: Int
        get() = kvStoreManager.getFeedbackStore().getInt("feedbackClosedGamesEndedCount")
        set(value) { kvStoreManager.getFeedbackStore().putInt("feedbackClosedGamesEndedCount", value) }

    /**
     * A value of 0 means "later" was never clicked, and the late dialog is then never considered.
     */
    private var laterFeedbackClickedTimestamp: Long
        get() = kvStoreManager.getFeedbackStore().getLong("laterFeedbackClickedTimestamp")
        set(value) { kvStoreManager.getFeedbackStore().putLong("laterFeedbackClickedTimestamp", value) }

    private var laterFeedbackClickedGamesEndedCount: Int
        get() = kvStoreManager.getFeedbackStore().getInt("laterFeedbackClickedGamesEndedCount")
        set(value) { kvStoreManager.getFeedbackStore().putInt("laterFeedbackClickedGamesEndedCount", value) }

    /**
     * The stored key "isFeedbackShown" differs from the property name, so renaming either would
     * lose existing data.
     */
    private var isFeedbackDialogShown: Boolean
        get() = kvStoreManager.getFeedbackStore().getBoolean("isFeedbackShown")
        set(value) { kvStoreManager.getFeedbackStore().putBoolean("isFeedbackShown", value) }

    private var isLateFeedbackShown: Boolean
        get() = kvStoreManager.getFeedbackStore().getBoolean("isLateFeedbackShown")
        set(value) { kvStoreManager.getFeedbackStore().putBoolean("isLateFeedbackShown", value) }

    private var isReFeedbackShown: Boolean
        get() = kvStoreManager.getFeedbackStore().getBoolean("isReFeedbackShown")
        set(value) { kvStoreManager.getFeedbackStore().putBoolean("isReFeedbackShown", value) }

    fun onClickLater(dialogFragment: DialogFragment) {
        eventUtils.sendPositiveFeedbackActionedEvent("later")
        laterFeedbackClickedTimestamp = System.currentTimeMillis()
        dialogFragment.dismissAllowingStateLoss()
        // The timestamp is saved at once, but the count arrives asynchronously, so a check that
        // runs in between reads the previous count.
        electraService.getEndedRoomsCount().subscribe(
                { latestEndedGamesCount -> laterFeedbackClickedGamesEndedCount = latestEndedGamesCount },
                { throwable ->
                    logger.error(throwable.toString())
                    // If the count fails, the session's initial ended-games count is stored instead.
                    laterFeedbackClickedGamesEndedCount = electraService.initialEndedGames
                })
    }

    fun onClickClose(dialogFragment: DialogFragment) {
        dialogFragment.dismissAllowingStateLoss()
        eventUtils.sendFeedbackSubmittedEvent("close")
        // Only the first close is stamped. Closing a re-feedback dialog later keeps the original
        // timestamp and count.
        if (feedbackClosedTimestamp == 0L) {
            feedbackClosedTimestamp = System.currentTimeMillis()
            electraService.getEndedRoomsCount().subscribe(
                    { latestEndedGamesCount -> feedbackClosedGamesEndedCount = latestEndedGamesCount },
                    { throwable ->
                        logger.error(throwable.toString())
                        feedbackClosedGamesEndedCount = electraService.initialEndedGames
                    })
        }
    }

    fun onClickRateNow(dialogFragment: DialogFragment) {
        // The dialog must still be attached to an activity here, or this line throws.
        val activity = dialogFragment.activity!!
        GooglePlayUtils.openPlayStoreListing(activity)
        dialogFragment.dismissAllowingStateLoss()
        eventUtils.sendPositiveFeedbackActionedEvent("rate_now")
    }

    fun onClickSendLogs(dialogFragment: DialogFragment) {
        LogMailerUtil.sendLogsToEmailAddress(dialogFragment.activity, guid)
        dialogFragment.dismissAllowingStateLoss()
    }

    fun showFeedbackDialogIfRequired(fragmentManager: FragmentManager, primaryScreen: EventConstants.PrimaryScreen) {
        // -1 means the session's starting count is not computed yet, and the first-time threshold
        // needs it as its base.
        if (electraService.initialEndedGames == -1) {
            logger.debug("InitialEndedGames is not calculated yet. Returning.")
            return
        }
        // When the first dialog was shown, then either never closed or followed by re-feedback,
        // and the late dialog was shown too, nothing is left to show. This skips the count fetch.
        if (isFeedbackDialogShown && (feedbackClosedTimestamp == 0L || isReFeedbackShown) && isLateFeedbackShown) {
            return
        }
        electraService.getEndedRoomsCount().subscribe(
                { latestEndedGamesCount ->
                    when {
                        // In this state only the late dialog remains, and only after "later" was
                        // clicked. Otherwise the first dialog or the re-feedback dialog is still
                        // pending.
                        isFeedbackDialogShown && (feedbackClosedTimestamp == 0L || isReFeedbackShown) -> {
                            if (!isLateFeedbackShown && laterFeedbackClickedTimestamp != 0L)
                                showLateFeedbackIfRequired(fragmentManager, latestEndedGamesCount)
                        }
                        else -> showGenericFeedbackIfRequired(fragmentManager, latestEndedGamesCount, primaryScreen)
                    }
                },
                { throwable -> logger.error(throwable.toString()) }
        )
    }

    private fun showGenericFeedbackIfRequired(
            fragmentManager: FragmentManager,
            latestEndedGamesCount: Int,
            primaryScreen: EventConstants.PrimaryScreen
    ) {
        when {
            // A close timestamp of 0 means the first dialog was never closed, so the first-time
            // rule applies. Any other value uses the re-feedback rule.
            feedbackClosedTimestamp == 0L -> showFeedbackForFirstTimeIfRequired(latestEndedGamesCount, fragmentManager, primaryScreen)
            else -> showReFeedbackIfRequired(latestEndedGamesCount, fragmentManager, primaryScreen)
        }
    }

    private fun showFeedbackForFirstTimeIfRequired(
            latestEndedGamesCount: Int,
            fragmentManager: FragmentManager,
            primaryScreen: EventConstants.PrimaryScreen) {
        // With a starting count of 5, the dialog appears once 7 or more rooms have ended, and not
        // at 6.
        if (latestEndedGamesCount >= electraService.initialEndedGames + 2) {
            logger.debug("Showing feedback dialog. Initial ended games: "
                    + electraService.initialEndedGames
                    + ". Now ended games count: " + latestEndedGamesCount)
            UserFeedbackDialog
                    .newInstance(EventConstants.Source.YOUR_GAMES, primaryScreen)
                    .show(fragmentManager, "")
            // The flag is set as soon as the dialog is shown, whichever button is then pressed.
            isFeedbackDialogShown = true
        }
    }

    /**
     * Closed at 12 ended games: 22 shows the dialog at any time, while 15 shows it only once the
     * time limit has passed. The flag below makes re-feedback a one-time dialog.
     */
    private fun showReFeedbackIfRequired(
            latestEndedGamesCount: Int,
            fragmentManager: FragmentManager,
            primaryScreen: EventConstants.PrimaryScreen) {
        // 3 days and 3 games since closing, or 10 games since closing
        if (
                (System.currentTimeMillis() - feedbackClosedTimestamp >= 259200000L
                        && latestEndedGamesCount - feedbackClosedGamesEndedCount >= 3)
                || (latestEndedGamesCount - feedbackClosedGamesEndedCount >= 10)) {
            logger.debug("Showing feedback dialog. Closed dialog timestamp: "
                    + feedbackClosedTimestamp
                    + ". Ended games count at dialog close: "
                    + feedbackClosedGamesEndedCount
                    + ". Now ended games: " + latestEndedGamesCount)
            UserFeedbackDialog
                    .newInstance(EventConstants.Source.NOTIFICATION, primaryScreen)
                    .show(fragmentManager, "")
            isReFeedbackShown = true
        }
    }

    private fun showLateFeedbackIfRequired(
            fragmentManager: FragmentManager,
            latestEndedGamesCount: Int) {
        // If no game has ended since "later" was clicked, nothing is shown, however much time has
        // passed.
        if (latestEndedGamesCount == laterFeedbackClickedGamesEndedCount) {
            return
        }
        // 2 days since "later" was clicked, or 10 games since then
        if (System.currentTimeMillis() - laterFeedbackClickedTimestamp >= 172800000L
                || latestEndedGamesCount - laterFeedbackClickedGamesEndedCount >= 10) {
            logger.debug("Showing late feedback dialog. Initial ended games: "
                    + laterFeedbackClickedGamesEndedCount
                    + ". Now ended games count: "
                    + latestEndedGamesCount
                    + ". Late button clicked timestamp: "
                    + laterFeedbackClickedTimestamp)
            // For example, "later" clicked at 8 games: 9 games after two days shows it, and 18
            // games shows it at once. The flag then blocks it permanently.
            LateFeedbackDialog().show(fragmentManager, "")
            isLateFeedbackShown = true
        }
    }

    companion object {

        /**
         * A single logger is shared by all instances.
         */
        private val logger = LoggerFactory.getTrimmer(UserFeedbackHandler::class.java.simpleName)
    }
}
