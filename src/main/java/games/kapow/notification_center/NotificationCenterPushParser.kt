/*
 * Stateless helpers that read notification-center data from IPacket trees. The client first calls
 * getNotificationPushPacketIfExists to find the notification element, then passes it to
 * getNotificationResponseFromNotificationPacket, which builds a NotificationSubresponse from its
 * attributes. Separately, getTemplateIdsListIfTemplatesEditedPush collects edited template ids
 * from any message packet. The helpers signal missing or unparseable input with null or an empty
 * list, not by throwing.
 */
package games.kapow.notification_center

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import games.kapow.notification_center.models.PushNotificationServer
import games.kapow.notification_center.models.responses.NotificationSubresponse

import to.talk.droid.parser.IPacket
import to.talk.logging.LoggerFactory

object NotificationCenterPushParser {

  private val logger = LoggerFactory.getTrimmer(NotificationCenterPushParser::class.java.simpleName)

  /**
   * Needs notificationId, updatedTime, modificationType and templateId. If any one is missing, the
   * method logs all four values and returns null.
   */
  internal fun getNotificationResponseFromNotificationPacket(notificationPacket: IPacket): NotificationSubresponse? {
    val notificationId = notificationPacket.getAttribute("notificationId").orNull() as String?
    val updatedTime = notificationPacket.getAttribute("updatedTime").orNull() as String?
    val modificationType = notificationPacket.getAttribute("modificationType").orNull() as String?
    val templateId = notificationPacket.getAttribute("templateId").orNull() as String?
    if (notificationId != null && templateId != null && updatedTime != null && modificationType != null) {
      // Optional. It is kept as the raw string and also parsed into a JsonObject below.
      val notificationDataStr = notificationPacket.getAttribute("notificationData").orNull() as String?
      val modificationTypeEnum = NotificationSubresponse.getTypeFromString(modificationType)
      // A JsonParseException from either Gson call lands in the catch, which logs it and falls
      // through to return null.
      try {
        return NotificationSubresponse(
          notificationId,
          notificationDataStr,
          templateId,
          updatedTime.toLong(),
          modificationTypeEnum
        ).apply {
          // If headerData is missing, Gson returns null for a null string and
          // pushNotificationServer stays null. If it is present, its notificationId is set from
          // the packet attribute.
          pushNotificationServer = Gson().fromJson(notificationPacket.getAttribute("headerData")?.orNull() as String?, PushNotificationServer::class.java)
            ?.apply { this.notificationId = notificationId }
          notificationData = Gson().fromJson(notificationDataStr, JsonObject::class.java)
        }
      } catch (e: JsonParseException) {
        logger.error(e.message)
      }
    } else {
      logger.error("Necessary attribute missing for notification - " +
        "notificationId: $notificationId, updatedTime: $updatedTime, modificationType: $modificationType, templateId: $templateId")
    }
    return null
  }

  internal fun getNotificationPushPacketIfExists(packet: IPacket): IPacket? {
    // Only message packets that have a notification child match. All other packets give null.
    return if (packet.`is`("message") && packet.hasChild("notification")) {
      packet.getChild("notification").get()
    } else null
  }

  /**
   * Follows templateIds, then templateIdList, and keeps the text of each string child that has
   * text. For example, a string child with no text is skipped.
   */
  internal fun getTemplateIdsListIfTemplatesEditedPush(packet: IPacket): List<String> {
    if (packet.`is`("message")) {
      packet.getChild("templateIds").orNull()?.getChild("templateIdList")?.orNull()?.children?.let { templateIds ->
        return templateIds
          .filter { it.`is`("string") }
          .filter { it.text.isPresent }
          .map { it.text.get() }
      }
    }
    // A new empty list for any packet that does not follow this path.
    return mutableListOf()
  }

}
