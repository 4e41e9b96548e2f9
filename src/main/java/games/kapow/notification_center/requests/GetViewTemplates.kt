/*
 * Requests the view templates since a timestamp from the notification center as a fragmented
 * exchange. Each fragment passed to processSuccessfulSubResponse is appended to a list in arrival
 * order and logged at debug level; isSubResponsesValid then compares the list's size with
 * fragmentCount from the final response. On a match the fragments are added to the response's
 * viewTemplateSubresponse list unsorted and true is returned; otherwise responseFuture gets an
 * exception and false is returned.
 */
package games.kapow.notification_center.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.notification_center.NotificationCenterClient
import games.kapow.notification_center.models.responses.GetViewTemplatesResponse
import games.kapow.notification_center.models.responses.ViewTemplateSubresponse
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSFragmentedRequest
import games.kapow.olympus_commons.oms.OMSPayload
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class GetViewTemplates(guid: String, private val sinceTimestamp: Long) :
	OMSFragmentedRequest<
		GetViewTemplates.Payload,
		ViewTemplateSubresponse,
		GetViewTemplatesResponse
> (
		ViewTemplateSubresponse::class.java,
		GetViewTemplatesResponse::class.java,
		"getViewTemplates"
) { //START_CLASS

	private val target = Jid(guid, NotificationCenterClient.DOMAIN, null)
	// A list, so duplicate fragments are kept and each counts toward fragmentCount.
	private val subResponses = mutableListOf<ViewTemplateSubresponse>()

	override fun getTo() = target.bareJid

	override fun getPayload() = Payload(sinceTimestamp)

	override fun processSuccessfulSubResponse(viewTemplateSubresponse: ViewTemplateSubresponse) {
		subResponses.add(viewTemplateSubresponse)
		// The number logged is the running count; for example, the third fragment logs "Fragment
		// #3".
		logger.debug("Fragment #${subResponses.size} : $viewTemplateSubresponse")
	} //END_FUN

	override fun isSubResponsesValid(getViewTemplatesResponse: GetViewTemplatesResponse): Boolean {
		val fragmentCount = getViewTemplatesResponse.fragmentCount
		if (fragmentCount != null) {
			if (subResponses.size == fragmentCount) {
				getViewTemplatesResponse.apply {
					viewTemplateSubresponse.addAll(subResponses)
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
			// A response lacking fragmentCount fails even when no fragments came.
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

	companion object {
		private val logger: Logger = LoggerFactory.getTrimmer(GetViewTemplates::class.java.simpleName)
	} //END_COMPANION_OBJECT
} //END_FILE
