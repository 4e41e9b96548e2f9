/*
 * Shared hub that fans push events out to every registered listener. Token refreshes arrive
 * through setRegistrationId. Push data maps arrive through onPushReceived, where an XML packet
 * under "packet" and a JSON object under "payload" are decoded and dispatched separately.
 */
package games.kapow.push

import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet
import javax.xml.parsers.ParserConfigurationException
import org.json.JSONException
import org.json.JSONObject
import org.xml.sax.SAXException
import to.talk.droid.parser.IPacket
import to.talk.droid.parser.XmlParser
import to.talk.logging.LoggerFactory

object RavenClient {
  private val logger = LoggerFactory.getTrimmer(RavenClient::class.java.simpleName)

  /**
   * Adding the same listener twice keeps one entry, and a pass over the listeners sees the set as
   * it was when the pass began.
   */
  private val listeners = CopyOnWriteArraySet<IRavenClientListener>()

  fun setRegistrationId() {
    fireUnconditionallyToAllListeners { l -> l.onSetRegistrationId() }
  }

  fun addListener(listener: IRavenClientListener) {
    listeners.add(listener)
  }

  /**
   * The two keys are handled independently: a map with both dispatches the packet first and then
   * the payload, and a parse error in the packet does not stop the payload from being handled.
   */
  internal fun onPushReceived(data: Map<String, String>?) {
    if (data != null) {
      val packetXml = data["packet"]
      if (packetXml != null) {
        logger.debug("Packet received from FCM : $packetXml")
        try {
          val packet = XmlParser.getPacketFromXml(packetXml)
          // A packet the parser returns as null is dropped without logging.
          if (packet != null) {
            firePacketReceived(packet)
          }
        } catch (e: IOException) {
          logger.error(e.message)
        } catch (e: SAXException) {
          logger.error(e.message)
        } catch (e: ParserConfigurationException) {
          logger.error(e.message)
        }
      }
    }

    if (data != null) {
      val payload = data["payload"]
      if (payload != null) {
        logger.debug("Payload received from FCM : $payload")
        try {
          val payloadJson = JSONObject(payload)
          // The recipient comes from the "to" key and is null when that key is absent.
          firePayloadReceived(payloadJson, data["to"])
        } catch (e: JSONException) {
          logger.error(e.message)
        }
      }
    }
  }

  private fun firePacketReceived(packet: IPacket) {
    fireUnconditionallyToAllListeners { l -> l.onPacketReceived(packet) }
  }

  private fun firePayloadReceived(payload: JSONObject, toJid: String?) {
    fireUnconditionallyToAllListeners { l -> l.onPayloadReceived(payload, toJid) }
  }

  /**
   * Exceptions thrown by a listener are not caught here, so any later listeners in the same pass
   * are skipped.
   */
  private fun fireUnconditionallyToAllListeners(push: (IRavenClientListener) -> Unit) {
    for (listener in listeners) {
      push(listener)
    }
  }

  interface IRavenClientListener {
    fun onSetRegistrationId()
    fun onPacketReceived(packet: IPacket)
    fun onPayloadReceived(payload: JSONObject, toJid: String?)
  }
}
