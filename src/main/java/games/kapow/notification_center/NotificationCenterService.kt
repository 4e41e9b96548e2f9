/*
 * Keeps a local SQLite inbox of notification items in step with the server and with push messages,
 * and tells registered listeners when items or unread counts change. On every stream connection it
 * fetches the view templates changed since a stored timestamp, then the notifications changed
 * since a second stored timestamp. Each notification, fetched or pushed, goes through one handler:
 * if its template is not stored yet, the template is fetched with a blocking call, and then the
 * item is added to, replaced in or removed from the inbox table. Reads run on the database
 * executor and drop items whose template is unknown.
 */
package games.kapow.notification_center

import android.database.sqlite.SQLiteDatabase
import android.util.Pair
import games.kapow.alerts.TemplateService
import games.kapow.kvstore.KVStoreManager
import games.kapow.notification_center.models.responses.NotificationSubresponse
import games.kapow.notification_center.models.responses.NotificationSubresponse.NotificationType
import games.kapow.stream.StreamConnectionUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArraySet
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

// Social feature types: 1 = inbox, 2 = spotlight.
class NotificationCenterService(val guid: String, val notificationCenterClient: NotificationCenterClient, val templateService: TemplateService, sqLiteDatabase: SQLiteDatabase, streamConnectionUtils: StreamConnectionUtils, kvStoreManager: KVStoreManager) {

    /**
     * Holds the two sync timestamps, so they persist outside this object.
     */
    private val kvStore = kvStoreManager.notificationCenterStore

    /**
     * Both repositories wrap tables of the same database and differ only by table name;
     * getRelevantTable maps feature type 1 or 2 to one of them.
     */
    private val inboxRepo = SocialItemsRepository("INBOX_TABLE", sqLiteDatabase)
    private val spotlightRepo = SocialItemsRepository("SPOTLIGHT_TABLE", sqLiteDatabase)

    /**
     * Each entry pairs a feature type with a listener. android.util.Pair compares both elements,
     * so adding the same listener twice for one type keeps a single entry. The copy-on-write set
     * lets listeners fire while other threads add or remove them.
     */
    private val newItemListeners = CopyOnWriteArraySet<Pair<Int, SocialItemListener>>()

    /**
     * Set from the timestamp of the last template response and passed to getViewTemplates on the
     * next sync.
     */
    internal var viewTemplatesUpdatedTimestamp: Long
        get() {
            return kvStore.getLong(KEY_VIEW_TEMPLATES_UPDATED_TIMESTAMP)
        }
        set(value) {
            kvStore.putLong(KEY_VIEW_TEMPLATES_UPDATED_TIMESTAMP, value)
        }

    /**
     * Set from the last notifications response and passed to getNotifications on the next sync.
     */
    private var notificationsUpdatedTimestamp: Long
        get() {
            return kvStore.getLong(KEY_NOTIFICATIONS_UPDATED_TIMESTAMP)
        }
        set(value) {
            kvStore.putLong(KEY_NOTIFICATIONS_UPDATED_TIMESTAMP, value)
        }

    init {
        // Runs one inbox read at construction. The result is discarded and errors are only logged.
        getAndRefreshInboxItemsCache().subscribe({}, { logger.error("Warming the inbox cache failed: $it") })
        notificationCenterClient.addListener(object : NotificationCenterPushListener {
            override fun onReceiveNotificationMessage(notification: NotificationSubresponse) {
                // Pushes arrive on the app thread, which also hands over the answer to the template
                // fetch that handling may block on: the handling runs off it.
                ExecutorUtils.onBackgroundPool { handleNotificationMessage(notification) }
            }

            // Each template id gets its own task that waits for the stream. The task blocks in
            // fetchViewTemplate, then fires inbox listeners with a null item, which marks a
            // template change rather than a specific item.
            override fun onReceiveViewTemplateChangeMessage(templateIds: List<String>) {
                for (templateId in templateIds) {
                    streamConnectionUtils.executeWhenStreamIsAvailable(Runnable {
                        fetchViewTemplate(templateId)
                        fireListeners(1, null)
                    })
                }
            }
        })

        // Runs on every connect, reconnects included.
        streamConnectionUtils.executeEverytimeStreamIsConnected(Runnable {
            fetchViewTemplatesAndNotifications()
        })
    }

    /**
     * defer runs the query at subscription time, on the database executor, not when this method is
     * called. The current time goes to the repository with each read. Items without a stored
     * template are filtered out, so the list can be shorter than limit.
     */
    fun getAndRefreshInboxItemsCache(limit: Int = 10, markerItem: SocialItem? = null): Single<List<SocialItem>> {
        return Observable.defer { Observable.fromIterable(inboxRepo.get(limit, markerItem, getCurrentTimeToCheckExpiredTemplates())) }
                    .filter { socialItem: SocialItem -> templateService.getTemplateWrapper(socialItem.templateId) != null }
                    .toList()
                    .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
    }

    fun addNewInboxItemListener(listener: SocialItemListener) {
        this.newItemListeners.add(Pair<Int, SocialItemListener>(1, listener))
    }

    fun removeListener(listener: SocialItemListener) {
        // filter first copies the matching pairs, so removal does not touch the set while it is
        // being scanned. The listener is removed under every feature type.
        newItemListeners.filter { it.second == listener }.forEach { pair -> newItemListeners.remove(pair) }
    }

    /**
     * Templates are fetched before notifications, so the handler usually finds templates already
     * stored. An error in the template request is logged, skips the notification request, and also
     * reaches the final error handler.
     */
    private fun fetchViewTemplatesAndNotifications() {
        val client = notificationCenterClient
        client.getViewTemplates(guid, viewTemplatesUpdatedTimestamp)
                .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
                .doOnSuccess {
                    for ((templateId, viewTemplate) in it.viewTemplateSubresponse) {
                        templateService.putTemplate(templateId, viewTemplate, null)
                    }
                    // Saved only after every template is stored. A null timestamp throws here and
                    // becomes an error in the chain.
                    viewTemplatesUpdatedTimestamp = it.timestamp!!
                    logger.debug("View templates updated at = ${it.timestamp}")
                }
                .doOnError { t ->
                    logger.error("getViewTemplates failed: $t")
                }.toCompletable()
                .andThen(client.getNotifications(guid, notificationsUpdatedTimestamp))
                .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
                .subscribe({
                    val subresponses = it.notificationSubresponses
                    for (notification in subresponses) {
                        handleNotificationMessage(notification)
                    }
                    // Saved only if every notification is handled without throwing, so a failed
                    // pass is fetched again from the old timestamp.
                    notificationsUpdatedTimestamp = it.timestamp!!
                    val firstNotification = subresponses.firstOrNull()?.notificationId
                    val lastNotification = subresponses.lastOrNull()?.notificationId
                    logger.debug("Notifications updated at = ${it.timestamp}. Total notifications = ${it.fragmentCount}. First notification = $firstNotification. " +
                            "Last notification = $lastNotification")
                }, { t : Throwable ->
                    logger.error("getNotifications failed: $t")
                })
    }

    /**
     * Nothing runs until the caller subscribes. Count listeners fire on the database executor
     * after the write completes.
     */
    fun markInboxItemAsRead(itemId: String): Completable {
        return Completable.fromCallable { inboxRepo.markRead(itemId) }
                .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
                .doOnComplete { fireMsgCountListeners(1) }
    }

    /**
     * Subscribes by itself, so the caller gets no completion or error signal.
     */
    fun markAllInboxMessagesAsRead() {
        (Completable.fromCallable { inboxRepo.markAllRead() }
                .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
                .subscribe { fireMsgCountListeners(1) })
    }

    /**
     * Notifications without a templateId are ignored. The item is handled even if the template
     * fetch failed, because fetchViewTemplate swallows errors.
     */
    internal fun handleNotificationMessage(notification: NotificationSubresponse)  {
        val templateId = notification.templateId
        if (templateId != null) {
            val viewTemplate = templateService.getTemplateWrapper(templateId)
            if (viewTemplate == null) {
                fetchViewTemplate(templateId)
            }
            handleItemUpdateIfPossible(notification)
        }
    }

    /**
     * blockingGet holds the calling thread until the response arrives. The template is stored
     * under the id in the response, not under templateId.
     */
    internal fun fetchViewTemplate(templateId: String) {
        try {
            notificationCenterClient.getViewTemplate(guid, templateId)
                    .doOnSuccess {
                        val (id, viewTemplate) = it
                        templateService.putTemplate(id, viewTemplate, null)
                        logger.debug("Fetched view template: $viewTemplate")
                    }.blockingGet()
        } catch (e: Exception) {
            logger.error("Error fetching viewTemplate for $templateId. Error: $e")
        }

    }

    /**
     * An item reaches the table only if it has a modification type and its data has a
     * "templateData" key. It always goes to the inbox, type 1.
     */
    private fun handleItemUpdateIfPossible(notification: NotificationSubresponse)  {
        if (notification.modificationType != null) {
            val data = notification.notificationData
            if (data != null && data.has("templateData")) {
                handleItemUpdate(1, notification)
            }
        }
    }

    /**
     * Listeners run on the caller's thread, in set order.
     */
    internal fun fireListeners(socialFeatureType: Int, socialItem: SocialItem?) {
        newItemListeners.filter { it.first == socialFeatureType }.forEach {
            it.second.onItemUpdate(socialItem)
        }
    }

    private fun fireMsgCountListeners(socialFeatureType: Int) {
        newItemListeners.filter { it.first == socialFeatureType }.forEach {
            it.second.onCountChange()
        }
    }

    private fun getRelevantTable(socialFeatureType: Int): SocialItemsRepository? {
        when (socialFeatureType) {
            1 -> return inboxRepo
            2 -> return spotlightRepo
            else -> return null
        }
    }

    /**
     * Types other than 1 and 2 return early, so no listener fires for them.
     */
    private fun handleItemUpdate(socialFeatureType: Int, notificationSubresponse: NotificationSubresponse) {
        if (socialFeatureType != 1 && socialFeatureType != 2) {
            return
        }
        val table = getRelevantTable(socialFeatureType)
        table?.apply {

            val itemID = notificationSubresponse.notificationId!!

            var recentSocialItem: SocialItem? = null
            val modificationType = notificationSubresponse.modificationType!!
            when (modificationType) {
                NotificationType.ADDED -> {
                    // If no item can be built from the notification, it returns before any write
                    // or listener call.
                    recentSocialItem = notificationSubresponse.createSocialItem() ?: return
                    val socialItem = table.get(itemID, getCurrentTimeToCheckExpiredTemplates())
                    // Already stored: nothing to add or notify
                    if (socialItem?.id == itemID) {
                        return
                    }
                    table.put(recentSocialItem)
                }
                NotificationType.DELETED -> {
                    // recentSocialItem stays null here, so listeners receive null for a deletion.
                    table.remove(itemID)
                    getAndRefreshInboxItemsCache()
                }
                NotificationType.MODIFIED -> {
                    recentSocialItem = notificationSubresponse.createSocialItem() ?: return
                    // Unlike ADDED, this stores the item without first looking for an existing
                    // row.
                    table.put(recentSocialItem)
                }
            }

            // Reached for every handled modification. A duplicate ADDED returns before this point.
            fireListeners(socialFeatureType, recentSocialItem)
            fireMsgCountListeners(socialFeatureType)
        }
    }

    /**
     * Reads with limit 1, so only the first item the repository returns is checked. An unread item
     * further down is not seen. If the first item's template is missing, the list is empty and the
     * result is false.
     */
    fun isUnreadItemPresent(): Single<Boolean> {
        return getAndRefreshInboxItemsCache(1).map { inboxItems ->
            inboxItems.isNotEmpty() && !inboxItems[0].isRead
        }
    }

    /**
     * The init block registers an anonymous implementation of this on the client.
     */
    interface NotificationCenterPushListener {
        fun onReceiveNotificationMessage(notification: NotificationSubresponse)
        fun onReceiveViewTemplateChangeMessage(templateIds: List<String>)
    }

    /**
     * onItemUpdate gets null after a deletion or a template change.
     */
    interface SocialItemListener {
        fun onItemUpdate(item: SocialItem?)
        fun onCountChange()
    }

    companion object {
        internal val logger = LoggerFactory.getTrimmer(NotificationCenterService::class.java.simpleName)
        private val KEY_VIEW_TEMPLATES_UPDATED_TIMESTAMP = "view_templates_updated_timestamp"
        private val KEY_NOTIFICATIONS_UPDATED_TIMESTAMP = "notifications_updated_timestamp"

        @JvmStatic
        fun getInboxCreateQuery(): String {
            return SocialItemsTable.getCreateQuery("INBOX_TABLE")
        }

        /**
         * Wall-clock time, passed to every repository read.
         */
        private fun getCurrentTimeToCheckExpiredTemplates(): Long {
            return System.currentTimeMillis()
        }
    }

}
