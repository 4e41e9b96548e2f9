/*
 * Wraps four server calls about credits, balances and payouts, and relays pushed balance updates
 * onto an event bus. Each public method builds a request object from its arguments and hands it to
 * the request service. It returns that service's Single, so the caller decides when to subscribe.
 * Separately, the constructor registers a packet listener on the transport, so balance
 * notifications reach the event bus independently of any request call.
 */
package games.kapow.kuber

import games.kapow.config_module.AppConfig
import games.kapow.door.TransportService
import games.kapow.kuber.models.KuberEvent
import games.kapow.kuber.models.KuberEventType
import games.kapow.kuber.models.responses.GetConversionRateResponse
import games.kapow.kuber.models.responses.GetCurrentBalanceResponse
import games.kapow.kuber.models.responses.GetMinPayoutAmountResponse
import games.kapow.kuber.models.responses.RedeemCreditsResponse
import games.kapow.kuber.requests.GetConversionRate
import games.kapow.kuber.requests.GetCurrentBalance
import games.kapow.kuber.requests.GetMinPayoutAmount
import games.kapow.kuber.requests.RedeemCredits
import games.kapow.stream.OlympusRequestService
import games.kapow.utils.event.EventBus

import io.reactivex.Single

import to.talk.droid.parser.IPacket

class KuberClient(
        private val olympusRequestService: OlympusRequestService,
        private val eventBus: EventBus,
        transportService: TransportService
)
{
    /**
     * Runs at construction, so incoming balance packets are turned into events before any request
     * method is called.
     */
    init {
        transportService.addPacketListener(getDoorPacketListener())
    }

    fun getConversionRate(guid: String, fromCurrency: String, toCurrency: String): Single<GetConversionRateResponse> {
        return olympusRequestService.sendRequest(GetConversionRate(guid, fromCurrency, toCurrency))
    }

    fun getCurrentBalance(guid: String, currencyCode: String): Single<GetCurrentBalanceResponse> {
        return olympusRequestService.sendRequest(GetCurrentBalance(guid, currencyCode))
    }

    /**
     * All six arguments are strings, including amount, and are passed into the request unchanged.
     */
    fun redeemCredits(
            guid: String,
            amount: String,
            currencyCode: String,
            mode: String,
            creditTo: String,
            entityId: String
    ): Single<RedeemCreditsResponse> {
        return olympusRequestService.sendRequest(
                RedeemCredits(guid, amount, currencyCode, mode, creditTo, entityId))
    }

    fun getMinPayoutAmount(guid: String, currencyCode: String): Single<GetMinPayoutAmountResponse> {
        return olympusRequestService.sendRequest(GetMinPayoutAmount(guid, currencyCode))
    }

    // Posts a balance notification for each incoming message packet that carries an available balance
    private fun getDoorPacketListener() = object : TransportService.IPacketListener {
        override fun onPacketReceived(packet: IPacket) {
            // Only message packets are examined. A message without a balance child or an
            // availableBalance attribute posts nothing, while an availableBalance of "12.5" is
            // posted as 12.5.
            if (packet.`is`("message")) {
                packet.getChild("balance").orNull()?.let { balancePacket ->
                    balancePacket.getAttribute("availableBalance")?.orNull()?.let { balanceStr ->
                        eventBus.post(KuberEvent(KuberEventType.USER_BALANCE_NOTIFICATION, balanceStr.toDouble()))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Built once, when the companion object is first used, by joining the kuber prefix and the
         * app domain read from config.
         */
        val DOMAIN = AppConfig.getS("door.kuber.prefix") + AppConfig.getS("app.domain")
    }
}
