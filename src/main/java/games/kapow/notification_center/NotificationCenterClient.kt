/*
 * Delivers notification-center pushes to registered listeners and the event bus, and sends
 * notification and view-template queries through the Olympus request service as Singles. Packets
 * from the push client and from the transport service both reach one handler, which uses
 * NotificationCenterPushParser. If a packet holds a notification that parses, every listener gets
 * it and a PUSH_NOTIFICATION event is posted. Then, for every packet, listeners get the edited
 * template ids, which is an empty list when the packet is not a template edit.
 */
package games.kapow.notification_center

import games.kapow.config_module.AppConfig
import games.kapow.door.TransportService
import games.kapow.notification_center.models.NotificationCenterEvent
import games.kapow.notification_center.models.NotificationCenterEventType
import games.kapow.notification_center.models.responses.GetNotificationsResponse
import games.kapow.notification_center.models.responses.GetViewTemplatesResponse
import games.kapow.notification_center.models.responses.ViewTemplateSubresponse
import games.kapow.notification_center.requests.GetNotifications
import games.kapow.notification_center.requests.GetViewTemplate
import games.kapow.notification_center.requests.GetViewTemplates
import games.kapow.push.RavenClient
import games.kapow.stream.OlympusRequestService
import games.kapow.utils.event.EventBus

import io.reactivex.Single

import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

import to.talk.droid.parser.IPacket
import to.talk.logging.LoggerFactory

class NotificationCenterClient(
  transportService: TransportService,
  private val eventBus: EventBus,
  private val olympusRequestService: OlympusRequestService
) {

  companion object {
    /**
     * Built once, when the class loads, by joining the configured prefix and the app domain.
     */
    val DOMAIN = "${AppConfig.getS("door.notification-center.prefix")}${AppConfig.getS("app.domain")}"

    private val logger = LoggerFactory.getTrimmer(NotificationCenterClient::class.java.simpleName)
  }

  /**
   * Copy-on-write, so dispatch runs over a snapshot: a listener added during dispatch does not
   * cause a ConcurrentModificationException, and it only gets later packets.
   */
  private val listeners = CopyOnWriteArrayList<NotificationCenterService.NotificationCenterPushListener>()

  init {
    // listen to both push packet and door packet
    RavenClient.addListener(object : RavenClient.IRavenClientListener {
      override fun onPacketReceived(packet: IPacket) {
        onNotificationCenterPacketReceived(packet)
      }

      // Only packet callbacks matter here, so the other two callbacks do nothing.
      override fun onSetRegistrationId() {}
      override fun onPayloadReceived(payload: JSONObject, toJid: String?) {}
    })
    // Both sources lead to the same handler, so listeners cannot tell which path delivered a
    // packet.
    transportService.addPacketListener(::onNotificationCenterPacketReceived)
  }


  /**
   * Each call builds a new request, and the Single emits what the request service returns for it.
   */
  fun getViewTemplate(guid: String, templateId: String): Single<ViewTemplateSubresponse> {
    return olympusRequestService.sendRequest(GetViewTemplate(guid, templateId))
  }

  fun getViewTemplates(guid: String, sinceTimestamp: Long): Single<GetViewTemplatesResponse> {
    return olympusRequestService.sendRequest(GetViewTemplates(guid, sinceTimestamp))
  }

  fun getNotifications(guid: String, sinceTimestamp: Long): Single<GetNotificationsResponse> {
    return olympusRequestService.sendRequest(GetNotifications(guid, sinceTimestamp))
  }

  fun addListener(listener: NotificationCenterService.NotificationCenterPushListener) {
    listeners.add(listener)
  }

  private fun onNotificationCenterPacketReceived(packet: IPacket) {
    // Only the inner notification element goes on to the parser, which reads its attributes.
    NotificationCenterPushParser.getNotificationPushPacketIfExists(packet)?.let {
      logger.debug("Packet received from notification center: $it")
      NotificationCenterPushParser.getNotificationResponseFromNotificationPacket(it)?.let { notificationResponse ->
        for (listener in listeners) {
          listener.onReceiveNotificationMessage(notificationResponse)
        }
        // Posted after every listener has been called, so listeners see the notification before
        // event-bus subscribers do.
        eventBus.post(NotificationCenterEvent(NotificationCenterEventType.PUSH_NOTIFICATION, notificationResponse))
      }
    }
    // Read from the outer packet, not the notification element, so one message can carry both a
    // notification and template edits.
    val templateIds = NotificationCenterPushParser.getTemplateIdsListIfTemplatesEditedPush(packet)
    for (listener in listeners) {
      listener.onReceiveViewTemplateChangeMessage(templateIds)
    }
  }

}
