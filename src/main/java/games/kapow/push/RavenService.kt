/*
 * Keeps the server told of this device's Firebase token for the given jid. A device details packet
 * is sent whenever the stream reports it is ready and whenever RavenClient signals a token
 * refresh. Packets go through a RetryablePacketSender, which accepts the reply only when it is an
 * IQ result with the request's id. Both listeners are registered in the constructor.
 */
package games.kapow.push

import android.content.Context
import com.google.firebase.iid.FirebaseInstanceId
import games.kapow.door.TransportService
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.retryable_transport.RetryablePacketSender
import games.kapow.stream.StreamService
import games.kapow.utils.GooglePlayUtils
import org.json.JSONObject
import to.talk.droid.parser.IPacket
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class RavenService(private val context: Context,
                   private val jid: Jid,
                   private val streamService: StreamService,
                   transportService: TransportService) {

  private val retryablePacketSender: RetryablePacketSender

  init {

    // This must be assigned before the listeners are registered, because their callbacks call
    // sendDeviceDetailsForStream, which uses it.
    retryablePacketSender = RetryablePacketSender(transportService, streamService)

    addAccountListeners()
    addRavenListeners()
  }

  private fun addAccountListeners() {
    // Add Stream listeners
    streamService.addDataReadinessListener(object : StreamService.StreamServiceDataReadinessListener {
      // Runs on the background pool executor passed below.
      override fun onReadyToSendData() {
        sendDeviceDetailsForStream()
      }

      // Failures are ignored; nothing is retried from here.
      override fun onCannotSendData(throwable: Throwable) {

      }
    }, ExecutorUtils.getBackgroundPoolExecutor())
  }

  private fun addRavenListeners() {
    // Listen to FCMService callbacks
    RavenClient.addListener(object : RavenClient.IRavenClientListener {
      // A token refresh sends device details again so the server gets the new token.
      override fun onSetRegistrationId() {
        sendDeviceDetailsForStream()
      }

      override fun onPacketReceived(packet: IPacket) { /*Not interested*/}
      override fun onPayloadReceived(payload: JSONObject, toJid: String?) { /*Not interested*/}
    })
  }

  private fun sendDeviceDetailsForStream() {
    val registrationId = getFirebaseToken(context)
    if (registrationId != null) {
      // When the stream is not ready, nothing is sent or queued here; the readiness listener above
      // is what sends once the stream reports it is ready.
      if (streamService.isReadyToSendData) {
        // If Stream ready to send data, send the device details packet to stream
        val packet = RavenPacketMaker.makeDeviceDetailsPacket(jid.bareJid, registrationId)
        retryablePacketSender.sendPacket(packet, getPacketProcessor(packet))
      } else {
        // Try connect to stream
        streamService.authenticate()
      }
    } else {
      logger.info("Not sending device details due to empty registrationId.")
    }
  }

  companion object {

    private val logger = LoggerFactory.getTrimmer(RavenService::class.java.simpleName)


    private fun getPacketProcessor(packet: IPacket): RetryablePacketSender.PacketProcessor {

      // send packet should respond with iq id same as send packet else retransmit if no response
      val requestIqId = packet.getAttribute("id").get() as String

      // The request must carry an "id" attribute, or get() above throws. For example, a request
      // with id "a1" is answered by a response with id "a1" and type "result"; a response with
      // type "error" or another id is rejected.
      return RetryablePacketSender.PacketProcessor { packetResponse ->
        val responseIqId = packetResponse.getAttribute("id")
        val iqType = packetResponse.getAttribute("type")
        responseIqId.isPresent &&
          responseIqId.get() == requestIqId &&
          iqType.isPresent &&
          iqType.get() == "result"
      }
    }

    /**
     * Returns null when Play Services is unavailable, when no instance is returned, or when the
     * token is null.
     */
    private fun getFirebaseToken(context: Context): String? {
      var registrationId: String? = null
      if (GooglePlayUtils.isGooglePlayServicesAvailable(context)) {
        val instance = FirebaseInstanceId.getInstance()
        if (instance != null) {
          val token = instance.token
          if (token != null) {
            registrationId = token
          }
        }
        // Logs the token even when it is null.
        logger.debug("Firebase registration token obtained = {}", registrationId)
      } else {
        logger.debug("Google play services not available. Could not get token")
      }
      return registrationId
    }
  }
}
