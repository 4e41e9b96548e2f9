/*
 * Shows Android status-bar notifications from two sources: pushes that arrive on the event bus as
 * NotificationCenterEvent, and PushNotificationClient objects passed to show. Both paths first
 * report a delivered event. They then build SplashActivity intents carrying the notification's
 * extras, wrap each in a PendingIntent with a fresh request code, and pass everything to
 * NotificationUtils, which uses big-picture style when there is a cover image. Both paths read the
 * shared isDndEnabled flag to gate by priority: ALL shows whatever the flag is, OUTSIDE_GAME shows
 * only when it is false, and IN_GAME shows only when it is true. A bus push marked DELETED hides
 * its notification instead.
 */
package games.kapow.app.services

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.support.v4.app.NotificationCompat.Action

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import games.kapow.app.KapowApplication
import games.kapow.app.app_utils.DeepLinkingResolver
import games.kapow.app.ui.activities.SplashActivity
import games.kapow.medusa.EventProteusUtils
import games.kapow.notification_center.models.ActionUrl
import games.kapow.notification_center.models.NotificationCenterEvent
import games.kapow.notification_center.models.NotificationCenterEventType
import games.kapow.notification_center.models.NotificationPriority
import games.kapow.notification_center.models.PushNotificationClient
import games.kapow.notification_center.models.PushNotificationServer
import games.kapow.notification_center.models.responses.NotificationSubresponse
import games.kapow.utils.NotificationUtils
import games.kapow.utils.event.EventBus

import to.talk.logging.LoggerFactory

import java.io.FileNotFoundException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Building an instance subscribes to the bus in init, so listening starts at construction. The
 * returned subscription is not kept anywhere.
 */
class NotificationService(private val context: Context,
                          private val notificationUtils: NotificationUtils,
                          private val eventProteusUtils: EventProteusUtils,
                          eventBus: EventBus) {

    /**
     * Set from outside and read on every notification. With the default false, OUTSIDE_GAME pushes
     * show and IN_GAME pushes are suppressed until the flag is set to true.
     */
    var isDndEnabled: Boolean = false

    init {
        // The value is cast to NotificationSubresponse, and notificationId, templateId and
        // pushNotificationServer are forced with !!. A wrong type or a null field throws, the push
        // is dropped, doOnError logs it, and retry resubscribes instead of ending the stream.
        eventBus.observable(NotificationCenterEvent::class.java)
                .filter { push -> push.type == NotificationCenterEventType.PUSH_NOTIFICATION }
                .map { push -> push.value as NotificationSubresponse }
                .doOnNext { notificationSubresponse ->
                    eventProteusUtils.sendNotificationDeliveredEvent(notificationSubresponse.notificationId!!,
                            notificationSubresponse.templateId!!,
                            notificationSubresponse.modificationType.toString(),
                            guid,
                            notificationSubresponse.pushNotificationServer!!.findGameIdFromButtons())
                    // The `in arrayOf(...)` branch matches either ADDED or MODIFIED. Any other
                    // modification type does nothing beyond the delivered event already sent.
                    when (notificationSubresponse.modificationType) {
                    // Handle Header Data if Push is added or modified
                        in arrayOf(NotificationSubresponse.NotificationType.ADDED,
                                   NotificationSubresponse.NotificationType.MODIFIED) -> {
                            // A MODIFIED push is shown again under the same notificationId, the
                            // same way as an ADDED one.
                            handleHeaderData(notificationSubresponse)
                        }

                    // Hide the notification
                        NotificationSubresponse.NotificationType.DELETED -> {
                            // The delivered event above is still sent for a deletion, before the
                            // notification is hidden.
                            notificationUtils.hideNotification(notificationSubresponse.notificationId)
                        }
                        else -> {}
                    }
                }
                .doOnError { throwable -> logger.error(throwable.toString()) }
                .retry()
                .subscribe()
    }

    /**
     * Fetched from the application component on every access, so each event carries the current
     * user's guid, which may be null.
     */
    private val guid: String?
        get() {
            val zeusService = KapowApplication.getApplicationComponent().zeusService()
            return zeusService.userGuid
        }

    fun show(pushNotificationClient: PushNotificationClient) {
        // Sent before the priority check, so a notification that ends up suppressed still counts
        // as delivered.
        eventProteusUtils.sendNotificationDeliveredEvent(pushNotificationClient.notificationId,
                pushNotificationClient.templateId,
                NotificationSubresponse.NotificationType.ADDED.toString(),
                guid,
                pushNotificationClient.findGameIdFromButtons())

        // Uses "message_tile" as the actionType, the same as handlePushContentTap, so a body tap
        // looks the same on both paths.
        val tapIntent = createIntentData(pushNotificationClient.notificationId,
                pushNotificationClient.defaultActionUrl,
                "message_tile",
                pushNotificationClient.templateId)

        // Each button's PendingIntent is created here, eagerly, even if priority later suppresses
        // display. The button title doubles as the actionType extra.
        val actionButtons = pushNotificationClient.buttons.map { button ->
            val intent = createIntentData(pushNotificationClient.notificationId,
                    button.actionUrl,
                    button.title,
                    pushNotificationClient.templateId)
            Action(button.icon, button.title, getPendingIntent(intent))
        }

        // Wrapped in a lambda so the tap and dismiss PendingIntents are only created when a
        // priority branch actually shows the notification.
        val showInStatusBar = {
            showNotificationInStatusBar(pushNotificationClient.notificationId,
                    pushNotificationClient.icon,
                    pushNotificationClient.coverImage,
                    pushNotificationClient.title,
                    pushNotificationClient.content,
                    getPendingIntent(tapIntent),
                    actionButtons,
                    getOnDismissPendingIntent(pushNotificationClient.notificationId, pushNotificationClient.templateId))
        }

        // Show notification according to priority level
        when (pushNotificationClient.priority) {
            NotificationPriority.ALL -> showInStatusBar()
            // Example: with isDndEnabled true, an OUTSIDE_GAME push is skipped and an IN_GAME push
            // is shown.
            NotificationPriority.OUTSIDE_GAME -> if (!isDndEnabled) showInStatusBar()
            NotificationPriority.IN_GAME -> if (isDndEnabled) showInStatusBar()
        }
    }

    private fun handleHeaderData(notificationSubresponse: NotificationSubresponse) {
        // A null pushNotificationServer shows nothing. The priority comes as a raw server value
        // and is mapped to the enum before the gate.
        val headerData = notificationSubresponse.pushNotificationServer
        headerData?.let {
            // Check priority of notification and then decide if user is in a game or not
            when (NotificationPriority.getNotificationPriorityEnum(headerData.priority)) {
                // templateId!! is evaluated only in the branch that runs, so a null templateId
                // throws only when the notification would be shown.
                NotificationPriority.ALL -> loadIconFromUrlAndShowPushNotification(headerData, notificationSubresponse.templateId!!)
                NotificationPriority.OUTSIDE_GAME -> if (!isDndEnabled) loadIconFromUrlAndShowPushNotification(headerData, notificationSubresponse.templateId!!)
                NotificationPriority.IN_GAME -> if (isDndEnabled) loadIconFromUrlAndShowPushNotification(headerData, notificationSubresponse.templateId!!)
            }
        }
    }

    // Load icon and show the Push
    private fun loadIconFromUrlAndShowPushNotification(pushNotificationServer: PushNotificationServer, templateId: String) {
        // Both images load synchronously on the bus subscriber's thread. A null URL or a failed
        // load gives null, and a null cover falls back to plain style.
        val pushIcon = pushNotificationServer.iconUrl?.let { loadLargeIcon(context, it) }
        val coverImage = pushNotificationServer.imageUrl?.let { loadCoverImage(context, it) }
        showNotificationInStatusBar(pushNotificationServer.notificationId,
                pushIcon,
                coverImage,
                pushNotificationServer.title,
                pushNotificationServer.content,
                handlePushContentTap(pushNotificationServer.notificationId, pushNotificationServer.defaultActionUrl, templateId),
                parseActionsFromMap(pushNotificationServer.buttons, pushNotificationServer.notificationId, templateId),
                getOnDismissPendingIntent(pushNotificationServer.notificationId, templateId))
    }

    // Parse actions from the button maps
    private fun parseActionsFromMap(buttons: List<Map<String, String>>?,
                                    notificationId: String,
                                    templateId: String): List<Action>? {
        // Button maps missing "url" or "text" are dropped silently. A null list stays null and is
        // passed on as no actions.
        return buttons?.filter { it.containsKey("url") && it.containsKey("text") }
                ?.map { button ->
                    val url = button["url"] as String
                    val title = button["text"] as String
                    logger.debug("Button received: Url=$url, Title=$title")
                    val actionUrl = DeepLinkingResolver.parseActionUrl(url)
                    val intent = createIntentData(notificationId, actionUrl, title, templateId)
                    // The icon resource comes from the parsed URL's path. It falls back to 0 when
                    // the URL doesn't parse, has no path, or getIconRes yields null.
                    Action(actionUrl?.path?.getIconRes() ?: 0, title, getPendingIntent(intent))
                }
    }

    private fun handlePushContentTap(notificationId: String,
                                     defaultActionUrl: String?,
                                     templateId: String): PendingIntent {
        val actionUrl = DeepLinkingResolver.parseActionUrl(defaultActionUrl)
        val intent = createIntentData(notificationId, actionUrl, "message_tile", templateId)
        return getPendingIntent(intent)
    }

    // Create the common data for all intent of the push
    private fun createIntentData(notificationId: String,
                                 actionUrl: ActionUrl?,
                                 actionType: String,
                                 templateId: String): Intent {
        // Every intent has the same target and action and differs only in its extras.
        // PendingIntent matching ignores extras, which is why getPendingIntent needs distinct
        // request codes.
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("notificationId", notificationId)
        intent.putExtra("actionUrl", actionUrl)
        intent.putExtra("actionType", actionType)
        intent.putExtra("templateId", templateId)
        intent.action = "notificationAction"
        return intent
    }

    /**
     * Each call takes the next request code, counted on from the start time, so that intents
     * differing only in extras get distinct PendingIntents, even when made in the same millisecond;
     * FLAG_CANCEL_CURRENT cancels any existing PendingIntent that matches on request code and intent.
     */
    internal fun getPendingIntent(intent: Intent): PendingIntent {
        return PendingIntent.getActivity(context,
                requestCodes.incrementAndGet(),
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT)
    }

    /**
     * Shares the request-code counter with getPendingIntent, so activity and service
     * PendingIntents never get the same code within one process until the counter wraps.
     */
    internal fun getOnDismissPendingIntent(notificationId: String, templateId: String): PendingIntent {
        val dismissIntent = Intent(context, NotificationDismissedIntentService::class.java)
        dismissIntent.putExtra("notificationId", notificationId)
        dismissIntent.putExtra("templateId", templateId)
        return PendingIntent.getService(context,
                requestCodes.incrementAndGet(),
                dismissIntent,
                PendingIntent.FLAG_CANCEL_CURRENT)
    }

    internal fun showNotificationInStatusBar(notificationId: String,
                                             icon: Bitmap?,
                                             coverImage: Bitmap?,
                                             title: String?,
                                             content: String?,
                                             contentPendingIntent: PendingIntent,
                                             actions: List<Action>?,
                                             onDismissIntent: PendingIntent) {
        // Chooses big-picture style only when a cover bitmap exists. A failed cover load therefore
        // degrades to a plain notification.
        if (coverImage == null) {
            notificationUtils.showNotification(notificationId,
                    icon,
                    title,
                    content,
                    contentPendingIntent,
                    actions,
                    onDismissIntent)
        } else {
            notificationUtils.showNotificationWithBigPictureStyle(notificationId,
                    icon,
                    coverImage,
                    title,
                    content,
                    contentPendingIntent,
                    actions,
                    onDismissIntent)
        }
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(NotificationService::class.java.simpleName)
        /**
         * Seeded with the current time truncated to Int, keeping the low 32 bits. The seed may be
         * negative, and incrementAndGet wraps past Int.MAX_VALUE to Int.MIN_VALUE.
         */
        private val requestCodes = AtomicInteger(System.currentTimeMillis().toInt())

        // Load the large icon for the push notification
        fun loadLargeIcon(context: Context, url: String): Bitmap? {
            // 192 by 192 is the size Glide targets through into(width, height).
            val mLargeIconWidth = 192
            val mLargeIconHeight = 192
            return loadImage(context, url, mLargeIconWidth, mLargeIconHeight)
        }

        // Load the cover image for the push notification
        fun loadCoverImage(context: Context, url: String): Bitmap? {
            // 688 by 192 is a wide banner shape for the big-picture style.
            val coverImageWidth = 688
            val coverImageHeight = 192
            return loadImage(context, url, coverImageWidth, coverImageHeight)
        }

        // Load an image whose url is provided
        private fun loadImage(context: Context, url: String, width: Int, height: Int): Bitmap? {
            var loadedImage: Bitmap? = null
            try {
                // Blocks the calling thread until Glide finishes. Only the three caught exceptions
                // turn into a null result; any other exception propagates to the caller.
                loadedImage = Glide.with(context)
                        .load(url)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(width, height)
                        .get() // get() blocks until the Bitmap is taken from the disk cache or downloaded

            } catch (e: InterruptedException) {
                logger.error(e.message)

            } catch (e: ExecutionException) {
                logger.error(e.message)

            } catch (e: FileNotFoundException) {
                // Logged at warn rather than error, but like the other caught cases it leaves
                // loadedImage null.
                logger.warn(e.message)
            }

            return loadedImage
        }
    }
}
