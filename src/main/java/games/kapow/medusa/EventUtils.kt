/*
 * Turns app-side user actions into analytics events and forwards them to MedusaService. Every
 * public sender follows the same path: one of the private createEvent overloads builds a
 * MedusaEvent carrying the session id fixed at construction and, when given, a source, then
 * properties are attached and the event is sent. Nullable arguments are attached only when
 * present, so consumers must tolerate missing keys. Room-count milestones read a persisted counter
 * from the electra key-value store, and createInGameEvent is the one builder that returns an event
 * instead of sending it.
 */
package games.kapow.medusa

import android.net.Uri
import games.kapow.db_stores.models.MatchType
import games.kapow.kvstore.KVStoreManager
import games.kapow.kvstore.KeyValueStore
import games.kapow.medusa.models.events.MedusaEvent
import games.kapow.utils.string.StringUtils

class EventUtils constructor(
    kvStoreManager: KVStoreManager,
    private val medusaService: MedusaService,
    private val guid: String,
    private val sessionId: String,
){

    /**
     * Resolved once at construction; only sendRoomCountBasedEvents reads it, for the rooms_created
     * counter.
     */
    private val electraStore: KeyValueStore = kvStoreManager.electraStore

    /**
     * Overloaded with the next method: this one tags the event with a source, the other leaves
     * source null through createEvent's default.
     */
    fun sendTappedEvent(eventName: EventName, source: EventConstants.Source) {
        val tapEvent = createEvent(eventName, source)
        medusaService.send(tapEvent)
    }

    fun sendTappedEvent(eventName: EventName) {
        val tapEvent = createEvent(eventName)
        medusaService.send(tapEvent)
    }

    fun sendCashoutTappedEvent(amount: Double, currency: String) {
        medusaService.send(
            createEvent(EventName.CASHOUT_TAPPED).apply {
                // Amount goes in as a Double rather than a formatted string, as does the amount in
                // sendCashoutRequestedEvent.
                addCustomProperty("amount", amount)
                addCustomProperty("currency", currency)
            }
        )
    }

    fun sendChallengeTappedEvent(resultantState: String) {
        medusaService.send(
            createEvent(EventName.CHALLENGES_TAPPED).apply {
                addCustomProperty("resultant_state", resultantState)
            }
        )
    }

    fun sendOtpIssuedEvent(status: EventConstants.Status, countryCode: String, number: String) {
        medusaService.send(
            createEvent(EventName.OTP_ISSUED).apply {
                addCustomProperty("status", status.toString())
                addCustomProperty("country_code", countryCode)
                addCustomProperty("number", number)
            }
        )
    }

    fun sendOtpVerifiedEvent(
        countryCode: String,
        number: String,
        fbCountry: String,
        redeemMode: String?,
        status: EventConstants.Status
    ) {
        medusaService.send(
            createEvent(EventName.OTP_VERIFIED).apply {
                addCustomProperty("country_code", countryCode)
                addCustomProperty("number", number)
                addCustomProperty("fb_country", fbCountry)
                // Redeem mode is optional here but required in sendCashoutRequestedEvent; when
                // null the key is simply absent.
                redeemMode?.let { addCustomProperty("redeem_mode", it) }
                addCustomProperty("status", status.toString())
            }
        )
    }

    fun sendGameLoadingShownEvent(
        gameId: String?,
        roomJid: String?,
        gameSessionId: String,
        state: String
    ) {
        medusaService.send(
            createEvent(EventName.GAME_LOADING_SHOWN).apply {
                // Room and game ids may be unknown while loading, so each key is attached only
                // when non-null.
                roomJid?.let { addCustomProperty("room_id", it) }
                gameId?.let { addCustomProperty("game_id", it) }
                addCustomProperty("state", state)
                addCustomProperty("game_session_id", gameSessionId)
            }
        )
    }

    fun sendGameTappedEvent(
        gameId: String?,
        roomJid: String?,
        gameSessionId: String,
        source: EventConstants.Source
    ) {
        // Properties are collected in a map first and attached in one addCustomProperties call;
        // game_session_id is always present, the two ids only when known.
        val properties = mutableMapOf<String, String>()
        roomJid?.let { properties["room_id"] = it }
        gameId?.let { properties["game_id"] = it }
        properties["game_session_id"] = gameSessionId

        medusaService.send(createEvent(EventName.GAME_TAPPED, source).apply {
            addCustomProperties(properties)
        })
    }

    /**
     * Reported under GAME_LOADING_CANCELLED rather than an event named after the back tap.
     */
    fun sendGameErrorBackTappedEvent(
        gameId: String?,
        roomJid: String?,
        gameSessionId: String,
        source: EventConstants.Source
    ) {
        medusaService.send(
            createEvent(EventName.GAME_LOADING_CANCELLED, source).apply {
                roomJid?.let { addCustomProperty("room_id", it) }
                gameId?.let { addCustomProperty("game_id", it) }
                addCustomProperty("game_session_id", gameSessionId)
            }
        )
    }

    fun sendWebViewOpenedEvent(
        status: EventConstants.Status,
        roomId: String?,
        gameId: String?,
        source: EventConstants.Source,
        gameSessionId: String?,
        gameVersion: String?
    ) {
        medusaService.send(
            createEvent(EventName.WEBVIEW_OPENED, source).apply {
                addCustomProperty("status", status.toString())
                roomId?.let { addCustomProperty("room_id", it) }
                gameId?.let { addCustomProperty("game_id", it) }
                // Unlike the loading events, game_session_id is optional here too, alongside game
                // version.
                gameSessionId?.let { addCustomProperty("game_session_id", it) }
                gameVersion?.let { addCustomProperty("game_version", it) }
            }
        )
    }

    fun sendChallengeAcceptedEvent(
        roomJid: String,
        gameId: String?,
        status: EventConstants.Status,
        gameSessionId: String,
        source: EventConstants.Source?,
        type: MatchType
    ) {
        // The map is built up front because it mixes required room, status and session keys with
        // an optional game id; the match type is converted via its toString and then the analytics
        // formatter.
        val properties = mutableMapOf<String, String>().apply {
            put("room_id", roomJid)
            gameId?.let { put("game_id", it) }
            put("status", status.toString())
            put("game_session_id", gameSessionId)
            put("type", StringUtils.convertToAnalyticsFormat(type.toString()))
        }

        medusaService.send(createEvent(EventName.CHALLENGE_ACCEPTED, source).apply {
            addCustomProperties(properties)
        })

        // Only a successful acceptance re-reads the room counter and fires user-entity and
        // milestone updates; a failed status sends just the accepted event.
        if (status == EventConstants.Status.SUCCESS) {
            sendRoomCountBasedEvents()
        }
    }

    fun sendFriendsInvitedToKapowEvent(
        gameId: String?,
        roomId: String?,
        gameSessionId: String?,
        optionName: String,
        source: EventConstants.Source,
        status: EventConstants.Status,
        link: String? = null
    ) {
        // The same properties map feeds both the Medusa event and the one-time AppsFlyer event
        // below, so anything put here reaches both; source is not in the map and goes only to
        // Medusa.
        val properties = mutableMapOf<String, String>().apply {
            put("type", StringUtils.convertToAnalyticsFormat(optionName))
            roomId?.let { put("room_id", it) }
            gameId?.let { put("game_id", it) }
            gameSessionId?.let { put("game_session_id", it) }
            put("status", status.toString())
            // Only the link's last path segment is kept, e.g. a link ending in /invite/abc123
            // gives short_code abc123.
            link?.let { put("short_code", Uri.parse(it).lastPathSegment) }
        }

        medusaService.send(
            createEvent(EventName.FRIEND_INVITED_TO_KAPOW, source).apply {
                addCustomProperties(properties)
            }
        )
        medusaService.sendOneTimeAppsFlyerEvent(EventName.FRIEND_INVITED_TO_KAPOW, properties)
    }

    fun sendKapowFriendInvitedEvent(
        roomId: String,
        gameSessionId: String,
        inviteeId: String,
        gameId: String,
        source: EventConstants.Source
    ) {
        medusaService.send(
            createEvent(EventName.KAPOW_FRIEND_INVITED, source).apply {
                addCustomProperty("room_id", roomId)
                addCustomProperty("game_session_id", gameSessionId)
                addCustomProperty("invitee_id", inviteeId)
                addCustomProperty("game_id",gameId)
            }
        )
    }

    fun sendOutcomeSharedEvent(
        gameId: String,
        roomId: String?,
        gameSessionId: String,
        type: String,
        source: EventConstants.Source,
        status: EventConstants.Status
    ) {
        medusaService.send(
            createEvent(EventName.OUTCOME_SHARED, source = source).apply {
                addCustomProperty("game_id", gameId)
                roomId?.let { addCustomProperty("room_id", it) }
                addCustomProperty("game_session_id", gameSessionId)
                addCustomProperty("type", type)
                addCustomProperty("status", status.toString())
            }
        )
    }

    fun sendRoomAbandonedEvent(roomId: String, status: EventConstants.Status) {
        medusaService.send(
            createEvent(EventName.ROOM_ABANDONED).apply {
                addCustomProperty("room_id", roomId)
                addCustomProperty("status", status.toString())
            }
        )
    }

    fun sendFriendChosenEvent(
        friendGuid: String
    ) {
        medusaService.send(
            createEvent(EventName.FRIEND_CHOSEN).apply {
                addCustomProperty("invitee_id", friendGuid)
            }
        )
    }

    fun sendFeedbackTriggeredEvent(source: EventConstants.Source) {
        val feedbackTriggeredEvent = createEvent(EventName.FEEDBACK_TRIGGERED, source)
        medusaService.send(feedbackTriggeredEvent)
    }

    fun sendFeedbackSubmittedEvent(
        action: String,
        rating: Int? = null,
        text: String? = null,
        feedback: Map<Int, Boolean>? = null
    ) {
        medusaService.send(
            createEvent(EventName.FEEDBACK_SUBMITTED).apply {
                addCustomProperty("action", action)
                // Rating is attached as an Int, not converted to a string.
                rating?.let { addCustomProperty("rating", it) }
                // Each feedback entry becomes its own property keyed by the number as text, e.g.
                // {2=true, 5=false} adds 2=true and 5=false alongside action.
                feedback?.let {
                    it.forEach { entry ->
                        addCustomProperty(entry.key.toString(), entry.value.toString())
                    }
                }
                // Blank or whitespace-only text is dropped; non-blank text is sent as given,
                // without trimming.
                if (text != null && text.trim().isNotEmpty()) {
                    addCustomProperty("text", text)
                }
            }
        )
    }

    fun sendPositiveFeedbackActionedEvent(
        action: String
    ) {
        medusaService.send(
            createEvent(EventName.POSITIVE_FEEDBACK_ACTIONED).apply {
                addCustomProperty("action", action)
            }
        )
    }

    fun sendAppOpenedEvent(source: EventConstants.Source) {
        val appOpenedEvent = createEvent(EventName.APP_OPENED, source).apply {
            // guid is only attached explicitly on app-opened; other events carry just the session
            // id from createEvent.
            addCustomProperty("guid", guid)
        }

        medusaService.send(appOpenedEvent)
    }

    fun sendOngoingGamesAccessedEvent(
        gameSessionId: String,
        gameId: String,
        roomId: String?,
        status: EventConstants.Status,
        source: EventConstants.Source
    ) {
        medusaService.send(
            createEvent(EventName.ONGOING_GAMES_ACCESSED, source).apply {
                addCustomProperty("game_session_id", gameSessionId)
                addCustomProperty("game_id", gameId)
                roomId?.let { addCustomProperty("room_id", roomId) }
                addCustomProperty("status", status.toString())
            }
        )
    }

    fun sendCashoutRequestedEvent(
        redeemMode: String,
        amount: Double,
        currency: String,
        creditTo: String,
        status: EventConstants.Status
    ) {
        medusaService.send(
            createEvent(EventName.CASHOUT_REQUESTED).apply {
                addCustomProperty("redeem_mode", redeemMode)
                addCustomProperty("amount", amount)
                addCustomProperty("currency", currency)
                addCustomProperty("credit_to", creditTo)
                addCustomProperty("status", status.toString())
            }
        )
    }

    /**
     * Builds but does not send: the caller owns delivery. The caller's properties are added first
     * and the session, game and optional room keys after them, in that order.
     */
    fun createInGameEvent(
        eventName: String,
        gameSessionId: String,
        gameId: String,
        roomJid: String?,
        properties: Map<String, Any>
    ): MedusaEvent {
        // Uses the String createEvent overload, so eventName is free-form and need not match an
        // EventName value; no source is set.
        return createEvent(eventName).apply {
            addCustomProperties(properties)
            addCustomProperty("game_session_id", gameSessionId)
            addCustomProperty("game_id", gameId)
            roomJid?.let {
                addCustomProperty("room_id", it)
            }
        }
    }

    fun sendProxyEnabledEvent() {
        medusaService.send(
            createEvent(EventName.PROXY_ENABLED)
        )
    }

    /**
     * Public so callers can refresh counts directly; sendChallengeAcceptedEvent also calls it
     * after a success. The stored count is pushed to the user entity before milestone events go
     * out.
     */
    fun sendRoomCountBasedEvents() {
        // Reads the persisted counter; this class never writes rooms_created, so the value
        // reflects whatever other code last stored.
        val roomCreatedCount = electraStore.getInt("rooms_created")
        medusaService.updateUserEntityRoomCreatedCount(roomCreatedCount)
        sendRoomCreatedMilestoneEvent(roomCreatedCount)
    }

    /**
     * Sends one AppsFlyer milestone event for every threshold already reached, not just the
     * newest: if MILESTONES_ROOM_CREATED held 1, 5 and 10 and the count were 6, events for 1 and 5
     * go out, each with the threshold as text and no extra properties. Any deduplication would
     * have to happen in MedusaService.
     */
    private fun sendRoomCreatedMilestoneEvent(roomCreatedCount: Int) {
        EventConstants.MILESTONES_ROOM_CREATED
            .filter { roomCreatedCount >= it }
            .forEach { i ->
                medusaService.sendAppsFlyerMilestoneEvent(
                    EventName.ROOM_CREATED,
                    i.toString(),
                    mapOf()
                )
            }
    }

    /**
     * Enum names become strings via toString and go through the String overload, which is the
     * single place that builds MedusaEvent with the shared session id.
     */
    private fun createEvent(eventName: EventName, source: EventConstants.Source? = null) =
        createEvent(eventName.toString(), source)

    private fun createEvent(eventName: String, source: EventConstants.Source? = null) =
        MedusaEvent(eventName = eventName, sessionId = sessionId, source = source)
}
