/*
 * Persists analytics events in a per-user store and publishes them to Medusa in batches of 20
 * whenever the stream service is ready to send. It also updates user entity attributes and fires
 * each AppsFlyer event name at most once. Creating the store is the first task submitted to
 * storeExecutor, and every later use of the lateinit medusaStore runs in tasks or listener
 * callbacks on that executor, queued after creation. An event leaves the store only after its
 * batch is published.
 */
package games.kapow.medusa

import android.content.Context
import com.appsflyer.AppsFlyerLib
import games.kapow.medusa.models.events.MedusaEvent
import games.kapow.stream.StreamService
import games.kapow.utils.network.NetworkUtils
import games.kapow.utils.network.objects.NetworkType
import io.reactivex.Observable
import to.talk.exception.CrashOnExceptionThreadPoolExecutor
import to.talk.kvstore.JsonKVStore
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ThreadFactoryMaker

class MedusaService(
        private val context: Context,
        private val medusaClient: MedusaClient,
        private val streamService: StreamService,
        private val networkUtils: NetworkUtils,
        private val guid: String,
        private val sessionId: String,
        private val entity: String) {

    private lateinit var medusaStore: MedusaStore
    private val storeExecutor = CrashOnExceptionThreadPoolExecutor(1, ThreadFactoryMaker.get("medusa-service"))
    /**
     * Keys the store by user guid, so each user has its own queue and AppsFlyer flags.
     */
    val storePrefix = guid

    init {
        storeExecutor.submit(getMedusaStoreInitializerRunnable(context))
        streamService.addDataReadinessListener(object : StreamService.StreamServiceDataReadinessListener {
            override fun onCannotSendData(throwable: Throwable) {}

            override fun onReadyToSendData() {
                sendQueuedEventsToMedusa()
            }
        }, storeExecutor)

        // If the stream is already ready at construction, events left in the store are flushed
        // right away.
        if (streamService.isReadyToSendData) {
            storeExecutor.submit(Runnable { sendQueuedEventsToMedusa() })
        }
    }

    fun send(event: MedusaEvent) {
        event.addCustomProperty("session_id", sessionId)

        with(networkUtils) { event.addNetworkState(networkType, carrierName) }

        storeExecutor.submit(Runnable {
            // Queued before sending, so an event that cannot be published now stays in the store
            // for a later flush.
            medusaStore.addToQueue(event)
            sendQueuedEventsToMedusa()
        })
    }

    fun updateUserEntity() {
        updateUserEntityEntityAttribute(mutableMapOf("entity" to entity))
    }

    fun updateUserEntityRoomCreatedCount(count: Int) {
        updateUserEntityEntityAttribute(mutableMapOf("rooms_created" to count.toString()))
    }

    fun sendOneTimeAppsFlyerEvent(eventName: EventName, properties: Map<String, Any>) {
        // For example, an eventName whose string form is X becomes af_X, and the milestone variant
        // below gives af_X_milestone.
        val eventNameString = "af_$eventName"
        sendAppsFlyerEventIfNeeded(eventNameString, properties)
    }

    fun sendAppsFlyerMilestoneEvent(eventName: EventName, milestone: String, properties: Map<String, Any>) {
        val eventNameString = "af_${eventName}_$milestone"
        sendAppsFlyerEventIfNeeded(eventNameString, properties)
    }

    private fun updateUserEntityEntityAttribute(attributes: Map<String, String>) {
        // A failure is only logged, and nothing retries the update.
        medusaClient.updateUserEntityRequest(guid, attributes)
                .subscribe(
                        { logger.debug("User entity attributes:$attributes updated successfully.") },
                        { logger.error(it.message) }
                )
    }

    private fun sendQueuedEventsToMedusa() {
        // Runs synchronously on the executor thread, over a copy of the queue, as each sent batch
        // leaves it. Events queued without network state are marked OFFLINE.
        Observable.fromIterable(medusaStore.queuedEvents.toList())
                .doOnNext { event ->
                    if (!event.parameters.containsKey("networkType")) {
                        with(networkUtils) {
                            event.addNetworkState(NetworkType.OFFLINE, carrierName)
                        }
                    }
                }
                .buffer(20)
                .subscribe(
                        { events -> sendEvents(events) },
                        { logger.error(it.toString()) }
                )
    }

    private fun sendEvents(events: List<MedusaEvent>) {
        // When the stream is not ready, the batch is skipped and its events stay queued.
        if (canSendEvents() && events.isNotEmpty()) {
            publishMedusaEvents(events)
        }
    }

    private fun publishMedusaEvents(events: List<MedusaEvent>) {
        // blockingGet holds the executor thread until Medusa replies. If it throws, the batch is
        // not marked sent, and RxJava routes the error to the flush's error handler. That ends the
        // flush, so later batches wait for the next one.
        medusaClient.publishEventsRequest(guid, events).blockingGet()
        medusaStore.queuedEventsSentSuccessfully(events)
    }

    private fun canSendEvents(): Boolean {
        return streamService.isReadyToSendData
    }

    private fun getMedusaStoreInitializerRunnable(context: Context): Runnable {
        return object : Runnable {
            override fun run() {
                medusaStore = MedusaStore(object : JsonKVStore(context, storePrefix, "medusa-store", 2) {
                    override fun onVersionUpdate(oldVersion: Int, version: Int) {
                        super.onVersionUpdate(oldVersion, version)
                        // The store is at format version 2, and an upgrade from an older version
                        // drops the old persisted_analytics_events key.
                        if (oldVersion < 2) {
                            remove("persisted_analytics_events")
                        }
                    }
                }, 200)
            }
        }
    }

    private fun sendAppsFlyerEventIfNeeded(appsFlyerEventName: String, properties: Map<String, Any>) {
        storeExecutor.submit(Runnable {
            // The check and the mark both run on storeExecutor, and the name is marked only after
            // trackEvent is called. For example, af_X is tracked on the first call and skipped on
            // every later one.
            if (!medusaStore.isAppsFlyerEventSent(appsFlyerEventName)) {
                AppsFlyerLib.getInstance().trackEvent(context, appsFlyerEventName, properties)
                medusaStore.setIsAppsFlyerEventSent(appsFlyerEventName)
            }
        })
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(MedusaService::class.java.simpleName)
    }
}
