/*
 * Requests the notifications since a timestamp for a guid from the notification center, whose
 * reply arrives as several fragments plus a final response. Each fragment is collected in a set;
 * isSubResponsesValid then checks the count against the response's fragmentCount. On a match it
 * moves the fragments into the response sorted by updatedTime; otherwise it fails responseFuture.
 */
package games.kapow.notification_center.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.notification_center.NotificationCenterClient
import games.kapow.notification_center.models.responses.GetNotificationsResponse
import games.kapow.notification_center.models.responses.NotificationSubresponse
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSFragmentedRequest
import games.kapow.olympus_commons.oms.OMSPayload

class GetNotifications(guid: String, private val sinceTimestamp: Long) : OMSFragmentedRequest<
		GetNotifications.Payload,NotificationSubresponse, GetNotificationsResponse>(
		NotificationSubresponse::class.java,
		GetNotificationsResponse::class.java,
		"getNotifications") {

	/**
	 * Addressed at the guid on the notification center domain with no resource part; getTo sends
	 * to its bare form.
	 */
	private val target = Jid(guid, NotificationCenterClient.DOMAIN, null)
	private val subResponses = mutableSetOf<NotificationSubresponse>()

	override fun getTo() = target.bareJid

	override fun getPayload() = Payload(sinceTimestamp)

	override fun processSuccessfulSubResponse(notificationSubresponse: NotificationSubresponse) {
		subResponses.add(notificationSubresponse)
	}//END_FUN

	override fun isSubResponsesValid(getNotificationsResponse: GetNotificationsResponse): Boolean {
		val fragmentCount = getNotificationsResponse.fragmentCount
		if (fragmentCount != null) {
			// Example: fragmentCount 3 with only 2 fragments held fails the future and returns
			// false.
			if (subResponses.size == fragmentCount) {
				getNotificationsResponse
						.notificationSubresponses.apply {
					addAll(subResponses)
					sortBy { it.updatedTime }
				} //END_APPLY
				return true
			} else {
				responseFuture.setException(
						Throwable(
								"fragmentCount doesn't match the number of fragments received"
						)
				)
			} //END_IF
		} else {
			responseFuture.setException(
					Throwable(
							"Didn't receive fragmentCount key in response"
					)
			)
		} //END_IF
		return false
	} //END_FUN

	@JsonObject
	class Payload @JvmOverloads constructor(
			@JsonField
			var sinceTimestamp: Long = 0
	) : OMSPayload() //END_CLASS_DECLARATION

	companion object
} //END_CLASS
