/*
 * Keeps the user's presence alive with a one-minute heartbeat and exposes friends' presence both
 * as a polled request and as a push stream. The heartbeat starts when the stream is authenticated
 * and the app is in the foreground. It is cancelled when data can no longer be sent or the app
 * moves to the background, and heartbeatFuture holds the current schedule so that either event can
 * stop it. Friends-presence polling is incremental: each call sends the timestamp stored from the
 * previous successful reply.
 */
package games.kapow.presence

import games.kapow.kvstore.KVStoreManager
import games.kapow.presence.models.responses.GetOnlineProfilesResponse
import games.kapow.presence.models.responses.PresenceResponse
import games.kapow.stream.StreamService
import games.kapow.utils.AppForegroundMonitor
import games.kapow.utils.event.EventHandler
import io.reactivex.Observable
import io.reactivex.Single
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class PresenceService(
  internal val presenceClient: PresenceClient,
  private val kvStoreManager: KVStoreManager,
  private val foregroundMonitor: AppForegroundMonitor,
  private val guid: String,
  streamService: StreamService
) {

  private var heartbeatFuture: ScheduledFuture<*>? = null

  val presenceObservable: Observable<List<PresenceResponse>> by lazy {
    // share() makes all subscribers use one emitter, so the client listener is installed on the
    // first subscription and cleared by setCancellable once the last subscriber disposes.
    Observable.create<List<PresenceResponse>> { emitter ->
        presenceClient.listener = object: PresenceClient.PresencePushListener {
            override fun onReceivePresenceNotification(presenceNotification: List<PresenceResponse>) {
                emitter.onNext(presenceNotification)
            }
        }

        emitter.setCancellable {
            presenceClient.listener = null
        }

    }.share()
  }

  /**
   * Read from and written to the presence key-value store on every access, rather than cached in a
   * field.
   */
  private var friendsPresenceTimestamp: Long
    get() = kvStoreManager.presenceStore.getLong(FRIENDS_PRESENCE_TIMESTAMP)
    set(value) = kvStoreManager.presenceStore.putLong(FRIENDS_PRESENCE_TIMESTAMP, value)

  /**
   * Sends the stored timestamp, and once a reply has been delivered, its timestamp replaces the
   * stored one, so the next call asks only from that point on; a failed call leaves the stored
   * timestamp unchanged.
   */
  fun getFriendsPresence(): Single<MutableList<PresenceResponse>> {
    return presenceClient.getFriendsPresence(guid, friendsPresenceTimestamp)
      .doAfterSuccess { friendsPresence -> friendsPresenceTimestamp = friendsPresence.timestamp!! }
      .map { it.presenceList }
      .doOnError { error -> logger.error("getFriendsPresence call failed: $error") }
  }

  fun getOnlineProfiles(): Single<GetOnlineProfilesResponse> {
    return presenceClient.getOnlineProfiles(guid, 10)
      .doOnError { error -> logger.error("getOnlineProfiles call failed: $error") }
  }

  init {
     if (streamService.isAuthenticated()) {
       updatePresence()
     }

     streamService.addDataReadinessListener(object : StreamService.StreamServiceDataReadinessListener {
       override fun onReadyToSendData() {
           updatePresence()
       }

       override fun onCannotSendData(throwable: Throwable) {
         heartbeatFuture?.cancel(true)
       }
     }, ExecutorUtils.getBackgroundPoolExecutor())

    foregroundMonitor.addForegroundEventHandler(object : EventHandler<AppForegroundMonitor.ForegroundState> {
      override fun run(foregroundState: AppForegroundMonitor.ForegroundState?) {
        when (foregroundState) {
          AppForegroundMonitor.ForegroundState.SWITCHED_TO_BG -> heartbeatFuture?.cancel(true)
          else -> {
            if (streamService.isAuthenticated()) {
              heartbeatFuture = sendHeartbeatPeriodically()
            }
          }
        }
      }
    })
  }

  private fun updatePresence() {
     if (foregroundMonitor.isInForeground()) {
       heartbeatFuture = sendHeartbeatPeriodically()
     }
  }

  private fun sendHeartbeatPeriodically(): ScheduledFuture<*> {
    // An initial delay of 0 sends the first heartbeat immediately, then one follows every minute;
    // each tick subscribes to its own request and only logs failures.
    return ExecutorUtils.onBackgroundPoolPeriodically(Runnable{
      presenceClient.sendHeartbeat(guid).subscribe({}, { error ->
          logger.error("Heartbeat sending failed: $error")
      })
    }, 0L, 1L, TimeUnit.MINUTES)
  }

  companion object {

    private val logger = LoggerFactory.getTrimmer(PresenceService::class.java.simpleName)

    private val FRIENDS_PRESENCE_TIMESTAMP = "friends_presence_timestamp"
  }
}
