/*
 * Asks the notification center for a single view template by its id, sending the templateId in its
 * payload to the guid's bare address. The single reply is parsed as a ViewTemplateSubresponse,
 * whose parse-time validation rejects a missing id or template.
 */
package games.kapow.notification_center.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.notification_center.NotificationCenterClient
import games.kapow.notification_center.models.responses.ViewTemplateSubresponse
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest

class GetViewTemplate(guid: String, private val templateId: String) :
	OMSRequest<GetViewTemplate.Payload, ViewTemplateSubresponse>(
		ViewTemplateSubresponse::class.java,
		"getViewTemplate"
) { //START_CLASS

	private val target = Jid(guid, NotificationCenterClient.DOMAIN, null)

	override fun getTo() = target.bareJid

	override fun getPayload() = Payload(templateId)

	@JsonObject
	class Payload @JvmOverloads constructor(
			@JsonField
			var templateId: String = ""
	) : OMSPayload() //END_CLASS_DECLARATION

	companion object
} //END_CLASS
