/*
 * Downloads game archives in the background once a room sync and then a game sync have been
 * observed. Candidates are recently played games followed by all games in category order, with
 * duplicate ids dropped. Each candidate is filtered by its download state and the network type,
 * then handed to a two-thread executor. Off wifi, a daily quota of two is enforced through a
 * timestamp and a count kept in the key-value store, reset when the stored timestamp falls on
 * another day. The executor is shut down once every eligible game has been scheduled; downloads
 * already queued still run.
 */
package games.kapow.app.app_utils

import android.content.Context

import games.kapow.db_stores.entities.Games
import games.kapow.db_stores.entities.IGames
import games.kapow.electra.ElectraService
import games.kapow.heracles.GameDownloadService
import games.kapow.heracles.HeraclesService
import games.kapow.kvstore.KVStoreManager
import games.kapow.kvstore.KeyValueStore
import games.kapow.medusa.EventConstants
import games.kapow.medusa.TimedEventDoorUtils
import games.kapow.utils.DateAndTimeUtil
import games.kapow.utils.network.NetworkUtils

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.Comparator
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ThreadFactoryMaker

/**
 * Whenever there is wifi, download all the games
 * When not on wifi, download 2 games/day using priority list
 */
class AutoGameDownloader(
    private val context: Context,
    private val electraService: ElectraService,
    private val gameDownloadService: GameDownloadService,
    private val networkUtils: NetworkUtils,
    internal val heraclesService: HeraclesService,
    private val timedEventDoorUtils: TimedEventDoorUtils,
    kvStoreManager: KVStoreManager
) {

    companion object {
        private val logger = LoggerFactory.getTrimmer(AutoGameDownloader::class.java.simpleName)
    }

    private val kvStore: KeyValueStore = kvStoreManager.autoGameDownloaderStore
    private val executor: ExecutorService
    /**
     * Serializes the read-increment-write of the persisted count, since download callbacks can
     * finish on either of the two executor threads.
     */
    private val lock = Object()

    /**
     * Backed by the key-value store, so the daily quota survives process restarts; every access
     * reads or writes the store.
     */
    private var lastGamesUpdatedTimestamp: Long
        get() = kvStore.getLong("lastGameUpdatedTimestamp")
        set(value) {
            kvStore.putLong("lastGameUpdatedTimestamp", value)
        }
    /**
     * Number of downloads finished off wifi on the day of lastGamesUpdatedTimestamp.
     */
    private var gamesUpdatedCountOnLastGamesUpdatedDay: Int
        get() = kvStore.getInt("gamesUpdatedCountOnLastGamesUpdatedDay")
        set(value) {
            kvStore.putInt("gamesUpdatedCountOnLastGamesUpdatedDay", value)
        }

    init {
        // Two threads means at most two downloads run at the same time.
        executor = Executors.newFixedThreadPool(2, ThreadFactoryMaker.get("auto-game-downloader"))
        // Both take(1) calls make this a single pass: it starts after the first room sync and the
        // first game-sync event the inner subscription receives.
        electraService
            .onRoomsSyncedObservable
            .take(1)
            .subscribe {
                heraclesService
                    .onGamesSyncedObservable
                    .take(1)
                    .subscribe {
                        autoDownloadGames()
                    }
            }
    }

    /**
     * Downloads and extract all the eligible games
     */
    internal fun autoDownloadGames() {
        logger.debug("Downloading game zips in background")
        // Games scheduled in this pass; for each game the filter reads it before the subscriber
        // increments it, so a game is judged against the number scheduled ahead of it.
        var count = 0
        // null means no limit on wifi. Off wifi on the same day, the remainder is 2 minus today's
        // count, so with one done, one more is allowed; on a new day the timestamp and count
        // reset, allowing two.
        val maxAllowedDownloadCount: Int? = when (networkUtils.isWifiConnected()) {
            true -> null
            false -> {
                when (DateAndTimeUtil.checkIfTimestampsAreOfSameDayOfTheYear(System.currentTimeMillis(), lastGamesUpdatedTimestamp)) {
                    true -> 2 - gamesUpdatedCountOnLastGamesUpdatedDay
                    false -> {
                        lastGamesUpdatedTimestamp = System.currentTimeMillis()
                        gamesUpdatedCountOnLastGamesUpdatedDay = 0
                        2
                    }
                }
            }
        }
        // The quota is checked against games scheduled in this pass, while the stored count only
        // rises when a download succeeds off wifi.
        getPriorityListOfEligibleGamesToDownload()
            .subscribeOn(Schedulers.single())
            .filter {
                shouldDownloadInBg(it, count, maxAllowedDownloadCount)
            }
            .doOnComplete {
                executor.shutdown()
                logger.debug("All eligible games have been scheduled to download")
            }
            .subscribe { game ->
                ++count
                logger.debug("$count: Adding ${game.name} to the download queue")
                downloadGame(game, count)
            }
    }

    /**
     * distinct keeps the first occurrence, so a recently played game keeps its early place instead
     * of its category position.
     */
    private fun getPriorityListOfEligibleGamesToDownload(): Observable<Games> {
        return electraService.getAllRecentlyPlayedGames()
            .concatWith(heraclesService.getAllGames(null).sorted(GamesComparator()))
            .distinct({ it.id })
    }

    /**
     * If current network is wifi, download all games
     * If current network is data and less than 2 games have been downloaded today, download the game
     * Ignore if the game zip is already downloaded or game download is unavailable
     */
    private fun shouldDownloadInBg(game: IGames, count: Int, maxAllowedDownloadCount: Int?): Boolean {
        when (GameDownloadService.getGameDownloadState(context, game)) {
            GameDownloadService.GameDownloadState.DOWNLOAD_REQUIRED,
            GameDownloadService.GameDownloadState.MAJOR_UPDATE -> {
                // Wifi is checked again for each game, so a network change during the pass changes
                // the outcome.
                if (networkUtils.isWifiConnected()) {
                    return true
                }
                // With a quota of 2, counts 0 and 1 pass, so at most two are scheduled; a null
                // quota, fixed while on wifi, blocks every download once wifi drops.
                return maxAllowedDownloadCount != null && count < maxAllowedDownloadCount
            }
            // Minor updates are taken only on wifi and never use the quota.
            GameDownloadService.GameDownloadState.MINOR_UPDATE -> return when (networkUtils.isWifiConnected()) {
                true -> true
                false -> false
            }
            GameDownloadService.GameDownloadState.DOWNLOAD_UNAVAILABLE,
            GameDownloadService.GameDownloadState.LATEST,
            GameDownloadService.GameDownloadState.ZIP_DOWNLOADED -> return false
        }
    }

    private fun downloadGame(game: IGames, count: Int) {
        // getUpdateType reads the state again and throws for any state the filter rejects, so this
        // relies on the state still matching what the filter saw.
        timedEventDoorUtils.passiveGameDownloadStarted(game.id, getUpdateType(game))
        // Only completion or error matters here; any emitted elements are discarded.
        gameDownloadService.downloadGame(game)
            .ignoreElements()
            .subscribeOn(Schedulers.from(executor))
            .subscribe({
                // Only a success while off wifi, checked at completion, stamps the current time
                // and advances today's count for the next pass.
                synchronized(lock) {
                    if (!networkUtils.isWifiConnected()) {
                        lastGamesUpdatedTimestamp = System.currentTimeMillis()
                        ++gamesUpdatedCountOnLastGamesUpdatedDay
                    }
                }
                logger.debug("#$count ${game.name} successfully auto downloaded")
                timedEventDoorUtils.passiveGameDownloadEnded(game.id, EventConstants.Status.SUCCESS)
            }, { t ->
                logger.error("${game.name} download failed: $t")
                // A failure leaves the quota untouched.
                timedEventDoorUtils.passiveGameDownloadEnded(game.id, EventConstants.Status.FAILURE)
            })
    }

    /**
     * A fresh download and a major update are both reported as major.
     */
    private fun getUpdateType(game: IGames): String {
        return when (GameDownloadService.getGameDownloadState(context, game)) {
            GameDownloadService.GameDownloadState.DOWNLOAD_REQUIRED -> "major"
            GameDownloadService.GameDownloadState.MAJOR_UPDATE -> "major"
            GameDownloadService.GameDownloadState.MINOR_UPDATE -> "minor"
            GameDownloadService.GameDownloadState.DOWNLOAD_UNAVAILABLE -> throw RuntimeException("Download is unavailable")
            GameDownloadService.GameDownloadState.LATEST -> throw RuntimeException("Game is in latest version")
            GameDownloadService.GameDownloadState.ZIP_DOWNLOADED -> throw RuntimeException("Zip was already downloaded")
        }
    }

    /**
     * Orders games in tiers: top picks by ascending position, with -1 meaning not a top pick, then
     * popular, then new, then the rest, with names ascending inside the last three tiers. For
     * example, a top pick at 3 sorts before one at 5, which sorts before any popular game.
     */
    private class GamesComparator : Comparator<IGames> {
        override fun compare(firstGame: IGames, secondGame: IGames): Int {
            return when {
                firstGame.categoryInfo.topPickPosition != -1
                    -> when {
                    secondGame.categoryInfo.topPickPosition != -1
                        -> firstGame.categoryInfo.topPickPosition.compareTo(secondGame.categoryInfo.topPickPosition)
                    else -> -1
                }
                // A game flagged both popular and new falls in the popular tier, because the
                // checks run in order.
                firstGame.categoryInfo.popularGame
                    -> when {
                    secondGame.categoryInfo.topPickPosition != -1 -> 1
                    secondGame.categoryInfo.popularGame
                        -> compareGameNames(firstGame, secondGame)
                    else -> -1
                }
                firstGame.categoryInfo.newGame
                    -> when {
                    secondGame.categoryInfo.topPickPosition != -1
                        || secondGame.categoryInfo.popularGame
                        -> 1
                    secondGame.categoryInfo.newGame
                        -> compareGameNames(firstGame, secondGame)
                    else -> -1
                }
                else
                    -> when {
                    secondGame.categoryInfo.topPickPosition != -1
                        || secondGame.categoryInfo.popularGame
                        || secondGame.categoryInfo.newGame
                        -> 1
                    else -> compareGameNames(firstGame, secondGame)
                }
            }
        }

        /**
         * Case-sensitive comparison by character code, so B sorts before a.
         */
        private fun compareGameNames(firstGame: IGames, secondGame: IGames): Int {
            return firstGame.name.compareTo(secondGame.name)
        }
    }
}
