/*
 * Receives Firebase Cloud Messaging pushes and passes their data map to RavenClient; a null
 * message is only logged.
 */
package games.kapow.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class FCMListenerService : FirebaseMessagingService() {

  override fun onMessageReceived(message: RemoteMessage?) {
    logger.debug("Message received from FCM")
    if (message != null) {
      // Parsing and listener dispatch in RavenClient run on this executor rather than on the
      // thread that delivered the push.
      val singleThreadedExecutor = ExecutorUtils.getSingleThreadedAppExecutor()
      singleThreadedExecutor.execute { RavenClient.onPushReceived(message.data) }
    } else {
      logger.error("Received null push message")
    }
  }

  companion object {
    private val logger = LoggerFactory.getTrimmer(FCMListenerService::class.java.simpleName)
  }
}
