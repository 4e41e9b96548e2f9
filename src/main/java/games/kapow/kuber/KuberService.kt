/*
 * Keeps the user's credit balance, minimum payout amount and currency conversion rates in a local
 * key-value store, filling it from the Kuber client and exposing the values as observables.
 * Construction starts the work: it mirrors the balance into analytics, fetches the
 * USD-to-user-currency rate and the minimum payout, refreshes the balance on each stream
 * connection, and applies balance pushes from the event bus. Redemption calls go straight to the
 * client, with a payout mode chosen from the user's region.
 */
package games.kapow.kuber

import games.kapow.firebase.AnalyticsManager
import games.kapow.kuber.models.KuberEvent
import games.kapow.kuber.models.KuberEventType
import games.kapow.kuber.models.RedeemMode
import games.kapow.kuber.models.responses.RedeemCreditsResponse
import games.kapow.stream.StreamConnectionUtils
import games.kapow.stream.StreamService
import games.kapow.utils.UUIDUtils
import games.kapow.utils.event.EventBus
import games.kapow.utils.rxjava.errorSubscribe
import games.kapow.zeus.ZeusService

import io.reactivex.Single

import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class KuberService(private val guid: String,
                   private val kuberClient: KuberClient,
                   private val kuberKvStore: KuberKvStore,
                   private val analyticsManager: AnalyticsManager,
                   private val eventBus: EventBus,
                   private val zeusService: ZeusService,
                   streamService: StreamService,
                   streamConnectionUtils: StreamConnectionUtils) {
    companion object {
        private val logger = LoggerFactory.getTrimmer(KuberService::class.java.simpleName)
    }

    /**
     * The currency pair is fixed when the service is built, from the user currency code read at
     * that moment.
     */
    val defaultConversionRate = kuberKvStore.getConversionRate("USD", zeusService.userCurrencyCode).asObservable()
    // Amounts are persisted as the raw long bits of a double
    val minPayoutAmount = kuberKvStore.minPayoutAmount.asObservable().map { java.lang.Double.longBitsToDouble(it); }
    val balance = kuberKvStore.balance.asObservable().map { java.lang.Double.longBitsToDouble(it); }

    init {
        balance.subscribe {  analyticsManager.setUserBalance(it); }
        // Only the first true readiness value passes. Each emission of the user currency code is
        // also mapped to true and merged in, so every currency change triggers both fetches again.
        streamService.dataReadinessObservable
                .filter { ready -> ready }
                .take(1)
                .mergeWith(zeusService.userCurrencyCodeObservable.map { true })
                .subscribe {
                    fetchDefaultToUserCurrencyConversionRate();
                    fetchMinPayoutAmount();
                }
        handleKuberPushPackets();
        // Runs on every stream connection. Errors are only logged, and the stored balance keeps
        // its last value.
        streamConnectionUtils.executeEverytimeStreamIsConnected(Runnable {
            fetchCurrentBalance()
                    .subscribe({ balance -> logger.debug("Current balance: ${balance}"); },
                            { throwable -> logger.error("Error fetching current balance. Error: ${throwable}"); });
        });
    }

    /**
     * The currency code is read at call time. On success the balance is written into the store as
     * raw long bits, which the balance observable decodes back. Errors are logged and still reach
     * the subscriber.
     */
    fun fetchCurrentBalance(): Single<Double> {
        val userCurrencyCode = zeusService.userCurrencyCode;
        return kuberClient.getCurrentBalance(guid, userCurrencyCode)
                .doOnError { throwable -> logger.error("Unable to fetch current balance. Error: ${throwable}"); }
                .map { (availableBalance) -> availableBalance as Double; }
                .doOnSuccess { balance -> kuberKvStore.balance.set(java.lang.Double.doubleToRawLongBits(balance)); }
    }

    fun redeemCredits(amount: Double, currencyCode: String, creditTo: String): Single<RedeemCreditsResponse> {
        // The amount is sent with toString, so 5.0 becomes "5.0", and the mode is lowercased, so
        // PAYTM becomes "paytm". The entity id is generated once per call: resubscribing to the
        // returned Single reuses it, while a new call creates a new one.
        return kuberClient.redeemCredits(guid, amount.toString(), currencyCode, getRedeemMode().name.toLowerCase(), creditTo, UUIDUtils.generateEntityId());
    }

    fun getRedeemMode(): RedeemMode {
        return if (zeusService.isIndianUser){
            RedeemMode.PAYTM;
        } else {
            RedeemMode.PAYPAL;
        }
    }

    fun doOnLogout() = kuberKvStore.clear()

    /**
     * Takes only the currently stored rate. A stored 0f counts as absent and triggers a fetch that
     * also caches the result; any other value is returned as is.
     */
    fun getOrFetchConversionRate(fromCurrency: String, toCurrency: String): Single<Float> {
        return kuberKvStore.getConversionRate(fromCurrency, toCurrency).asObservable().take(1)
                .flatMapSingle { rate -> if (rate == 0f) fetchConversionRate(fromCurrency, toCurrency) else Single.just(rate) }
                .singleOrError();
    }

    /**
     * A synchronous read with no fetch, so it yields whatever is stored, including 0f for a pair
     * never fetched.
     */
    fun getConversionRate(fromCurrency: String, toCurrency: String): Float = kuberKvStore.getConversionRate(fromCurrency, toCurrency).get();

    private fun fetchDefaultToUserCurrencyConversionRate() {
        val userCurrencyCode = zeusService.userCurrencyCode;
        fetchConversionRate("USD", userCurrencyCode)
                .errorSubscribe { throwable -> logger.error("Error fetching conversion rate. Error: ${throwable}"); }
    }

    private fun fetchConversionRate(fromCurrency: String, toCurrency: String): Single<Float> {
        // Identical currencies skip the network. For example, USD to USD yields 1f and is still
        // cached. A null rate in the response makes !! throw, which fails the Single.
        val singleObservable = if (fromCurrency == toCurrency) {
            Single.just(1f);
        } else {
            kuberClient.getConversionRate(guid, fromCurrency, toCurrency).map { it.rate!! };
        }
        return singleObservable
                .doOnSuccess { rate -> kuberKvStore.setConversionRate(fromCurrency, toCurrency, rate); };
    }

    /**
     * Fire-and-forget: a failure is only logged, and the store keeps its previous minimum payout.
     */
    private fun fetchMinPayoutAmount() {
        val userCurrencyCode = zeusService.userCurrencyCode;
        kuberClient.getMinPayoutAmount(guid, userCurrencyCode)
                .subscribe({ minPayoutAmountResponse -> kuberKvStore.minPayoutAmount.set(java.lang.Double.doubleToRawLongBits(minPayoutAmountResponse.minPayoutAmount)) },
                        { throwable -> logger.error("Unable to fetch min payout amount. Error: ${throwable}") });
    }

    /**
     * retry() resubscribes after any error, such as a non-Double value failing the cast. The error
     * is logged and later balance pushes are still applied to the store.
     */
    private fun handleKuberPushPackets() {
        eventBus.observable(KuberEvent::class.java)
                .filter { it.type == KuberEventType.USER_BALANCE_NOTIFICATION }
                .map { it.value as Double; }
                .doOnNext { value -> kuberKvStore.balance.set(java.lang.Double.doubleToRawLongBits(value)); }
                .doOnError { throwable -> logger.error(throwable.toString()); }
                .retry()
                .subscribe();
    }
}
