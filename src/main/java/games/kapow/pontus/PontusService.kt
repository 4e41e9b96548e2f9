/*
 * Keeps Pontus state in step with the server. It fetches referral constants when stream data first
 * becomes ready and again on each user-currency emission, and stores the amount so it can be
 * observed. The first solo game's completion is posted once. Its game and room ids stay persisted
 * until a post succeeds, so every stream reconnect resends a pending completion. All reads and
 * writes of the pending state go through lock, because the reconnect callback, callers and network
 * callbacks can run on different threads.
 */
package games.kapow.pontus

import android.content.Context
import android.os.Build
import games.kapow.pontus.models.InviteMessageResponse
import games.kapow.pontus.models.Medium
import games.kapow.stream.StreamConnectionUtils
import games.kapow.stream.StreamService
import games.kapow.zeus.ZeusService
import io.reactivex.Observable
import io.reactivex.Single
import to.talk.logging.LoggerFactory

class PontusService(
    private val context: Context,
    private val guid: String,
    private val pontusClient: PontusClient,
    private val pontusKvStore: PontusKvStore,
    zeusService: ZeusService,
    streamService: StreamService,
    streamConnectionUtils: StreamConnectionUtils
) {
    private val lock = Any()
    val referralAmountInUsd: Observable<Float> = pontusKvStore.referralAmountInUsd.asObservable()

    init {
        // Only the first true readiness value passes. Each currency emission is merged in as well,
        // and each event triggers a fetch.
        streamService.dataReadinessObservable.filter { it }.take(1)
            .mergeWith(zeusService.userCurrencyCodeObservable.map { true })
            .subscribe {
                // The code is read from zeusService at the moment of the event, not taken from the
                // emitted value.
                val currencyCode = zeusService.userCurrencyCode
                fetchPontusConstants(currencyCode)
            }

        streamConnectionUtils.executeEverytimeStreamIsConnected(Runnable {
            synchronized(lock) {
                with(pontusKvStore) {
                    // Resends only when both ids are still stored, meaning an earlier post has not
                    // yet succeeded.
                    if (gameId.get() != "" && roomJid.get() != "") {
                        if (isFirstSoloGamePlayed.get()) {
                            postGameCompletionRequest(gameId.get(), roomJid.get())
                        }
                    }
                }
            }
        })
    }

    fun fetchInviteMessage(
        medium: Medium,
        roomJid: String? = null,
        gameId: String? = null,
        tournamentId: String? = null
    ): Single<InviteMessageResponse> {

        // defer reads the locale at subscription time, so a language change made after this call
        // is still picked up.
        return Single.defer {
            // API 24 and above exposes a locale list; the first entry is the primary one.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale
            }

            pontusClient.fetchInviteMessage(
                guid,
                medium,
                locale,
                roomJid,
                gameId,
                tournamentId
            )
        }.doOnSuccess {
            logger.debug("Invite message: $it")
        }.doOnError {
            logger.error("Error fetching the invite message. Error: $it")
        }
    }

    fun postGameCompletionIfFirstSoloGameCompleted(
        gameId: String,
        roomJid: String
    ) {
        synchronized(lock) {
            with(pontusKvStore) {
                // Checking and setting the flag under the lock means only the first call ever
                // posts. The ids are saved before posting, so a failed post can be retried on
                // reconnect.
                if (!isFirstSoloGamePlayed.get()) {
                    isFirstSoloGamePlayed.set(true)
                    this.gameId.set(gameId)
                    this.roomJid.set(roomJid)
                    postGameCompletionRequest(gameId, roomJid)
                }
            }
        }
    }

    fun doOnLogout() {
        // Clearing resets the flag as well, so the next user's first solo game posts again.
        pontusKvStore.clear()
    }

    private fun fetchPontusConstants(currencyCode: String) {
        pontusClient.getPontusConstants(guid, currencyCode).subscribe({ pontusConstants ->
            val (referralAmountInUsd) = pontusConstants
            with(pontusKvStore.referralAmountInUsd) {
                set(referralAmountInUsd!!)
            }
            logger.debug("Referral credit for $currencyCode = $referralAmountInUsd")
        }, {
            logger.error("Error fetching pontus constants. Error: $it")
        })
    }

    private fun postGameCompletionRequest(gameId: String, roomJid: String) {
        // The ids are removed only on success, and under the lock so a concurrent reconnect check
        // sees a consistent pair. On failure they remain for the next reconnect.
        pontusClient.postGameCompletion(guid, gameId, roomJid).subscribe({
            synchronized(lock) {
                with(pontusKvStore) {
                    this.gameId.delete()
                    this.roomJid.delete()
                }
            }
        }, {
            logger.error("Post game completion request failed: $it")
        })
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(PontusService::class.java.simpleName)
    }
}
