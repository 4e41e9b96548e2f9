/*
 * Describes one notification change sent by the server: its id, a template id, an updated time,
 * whether it was added, modified or deleted, and a notificationData string that itself holds JSON.
 * After parsing, validateResponse turns that string into a Gson JsonObject and rejects records
 * that lack any required field. createSocialItem then builds an unread SocialItem from the parsed
 * data. The nested NotificationType converter maps the lowercase wire form to enum constants
 * through getTypeFromString.
 */
package games.kapow.notification_center.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter
import com.google.gson.Gson
import com.google.gson.JsonParseException

import games.kapow.notification_center.SocialItem
import games.kapow.notification_center.models.PushNotificationServer
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload
import games.kapow.utils.string.StringUtils

import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

@JsonObject
class NotificationSubresponse(
        @JsonField
        var notificationId: String? = null,

        @JsonField(name = arrayOf("notificationData"))
        var notificationDataStr: String? = null,

        @JsonField
        var templateId: String? = null,

        @JsonField
        var updatedTime: Long? = null,

        @JsonField(typeConverter = NotificationSubresponse.NotificationType.TypeConverter::class)
        var modificationType: NotificationType? = null) : OMSResponsePayload() {

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(NotificationSubresponse::class.java.simpleName)

        /**
         * Upper-cases before lookup, so "added" and "Added" both give ADDED. A null input or an
         * unknown name such as "removed" gives null: the unknown case is logged rather than
         * thrown, which leaves validateResponse to reject the missing type.
         */
        fun getTypeFromString(typeStr: String?): NotificationType? {
            var type: NotificationType? = null
            if (typeStr != null) {
                val typeString = typeStr.uppercase()
                try {
                    type = NotificationType.valueOf(typeString)
                } catch (e: IllegalArgumentException) {
                    logger.error(e.message)
                }
            }
            return type
        }
    }

    /**
     * Set only in validateResponse; it stays null when the string is absent or does not parse as a
     * JSON object.
     */
    var notificationData: com.google.gson.JsonObject? = null

    var pushNotificationServer: PushNotificationServer? = null

    /**
     * Returns null unless templateId has non-whitespace text and notificationData was parsed.
     */
    fun createSocialItem(): SocialItem? {
        return if (!StringUtils.isNullOrWhiteSpace(templateId) && notificationData != null) {
            // only the part before the first underscore is kept
            var itemUpdatedTime = updatedTime.toString()
            if (itemUpdatedTime.contains("_")) {
                itemUpdatedTime = itemUpdatedTime.split("_")[0]
            }
            SocialItem().apply {
                // Inside apply, this is the new SocialItem, whose properties share these names, so
                // the subresponse's values must be reached through this@NotificationSubresponse.
                payload = this@NotificationSubresponse.notificationData
                templateId = this@NotificationSubresponse.templateId
                updatedTime = itemUpdatedTime
                isRead = false
                id = this@NotificationSubresponse.notificationId
                expiry = java.lang.Long.MAX_VALUE
            }
        } else {
            null
        }
    }

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        try {
            // Malformed text, or JSON that is not an object, is only logged and leaves
            // notificationData null. Validation continues because notificationData is not a
            // required field.
            notificationData = Gson().fromJson(notificationDataStr, com.google.gson.JsonObject::class.java)
        } catch (e: JsonParseException) {
            logger.error("Unable to parse notificationData : $notificationDataStr")
        }
        // Blank means empty or whitespace only, so "  " is rejected. The checks run in order, and
        // only the first failing field is reported.
        if (templateId == null || templateId!!.isBlank()) {
            throw InvalidJsonException("templateId is null or blank")
        }
        if (notificationId == null || notificationId!!.isBlank()) {
            throw InvalidJsonException("notificationId is null or blank")
        }
        if (updatedTime == null) {
            throw InvalidJsonException("updatedTime is null")
        }
        if (modificationType == null) {
            throw InvalidJsonException("modificationType is null")
        }
    }

    /**
     * Returns true if the specified object is equal to this object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the five JSON fields are compared, using the raw notificationDataStr rather than
        // the parsed notificationData; pushNotificationServer is ignored.
        if (other !is NotificationSubresponse) return false

        val that = other as NotificationSubresponse?

        if (notificationId != that!!.notificationId) return false
        if (notificationDataStr != that.notificationDataStr) return false
        if (templateId != that.templateId) return false
        if (updatedTime != that.updatedTime) return false
        // Enum constants are single instances, so comparing identity here matches comparing by
        // value.
        return if (modificationType !== that.modificationType) false else true

    }


    /**
     * Returns a hash code for this object.
     */
    override fun hashCode(): Int {
        // Built from the same five fields that equals compares, so equal objects get equal hashes.
        var result = if (notificationId != null) notificationId!!.hashCode() else 0
        result = 31 * result + if (notificationDataStr != null) notificationDataStr!!.hashCode() else 0
        result = 31 * result + if (templateId != null) templateId!!.hashCode() else 0
        result = 31 * result + if (updatedTime != null) updatedTime!!.hashCode() else 0
        result = 31 * result + if (modificationType != null) modificationType!!.hashCode() else 0
        return result
    }

    /**
     * Returns non-nullable String representation of the object.
     */
    override fun toString(): String {
        return "NotificationSubresponse(notificationId=${notificationId}, notificationDataStr=${notificationDataStr}, templateId=${templateId}, updatedTime=${updatedTime}, modificationType=${modificationType})"
    }


    enum class NotificationType {
        ADDED, MODIFIED, DELETED;

        /**
         * Reads a type through getTypeFromString and writes its lowercase name, so MODIFIED and
         * "modified" map to each other.
         */
        class TypeConverter : StringBasedTypeConverter<NotificationType>() {
            override fun getFromString(s: String?): NotificationType? {
                return NotificationSubresponse.getTypeFromString(s)
            }

            override fun convertToString(`object`: NotificationType?): String? {
                // A null type gives a null string.
                return `object`?.name?.toLowerCase()
            }
        }
    }

}
