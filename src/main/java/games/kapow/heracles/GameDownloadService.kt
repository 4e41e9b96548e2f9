/*
 * Decides whether a game must be downloaded, updated or is already current. It also runs the
 * download and unzip that bring a game up to date, reporting progress as an Observable of
 * percentages. Path helpers place each game's unpacked files in a games folder under a storage
 * root that is picked at call time. getGameDownloadState compares the locally recorded version
 * with the server version fields of the same IGames record. updateGame, when subscribed, joins a
 * running download, unzips a zip that is already present, or downloads afresh, then writes the
 * game's local path, version and timestamp back through GameStore once the stream completes.
 */
package games.kapow.heracles

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import games.kapow.db_stores.GameStore
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.models.ReleaseStatus
import games.kapow.utils.FileIOUtils
import games.kapow.utils.download.FileDownloader
import io.reactivex.Observable
import java.io.File
import to.talk.logging.LoggerFactory

/**
 * Helper class for downloading games from the server.
 */

class GameDownloadService(
    private val context: Context,
    private val gameStore: GameStore
) {

    companion object {
        private val logger = LoggerFactory.getTrimmer(GameDownloadService::class.java.simpleName)

        /**
         * Key under which FileDownloader tracks this game's download. For example, id "42" with
         * currentVersion "3.1" gives "42[3.1]", and with currentVersion null and version "5" it
         * gives "42[5]".
         */
        fun getGameDownloadId(game: IGames): String {
            return "" + game.id + "[" + (game.currentVersion ?: game.version) + "]"
        }

        fun getGameDirectoryPath(context: Context, gameId: String): String {
            return getAllGamesRootDirectoryPath(context) + File.separator + gameId
        }

        private fun getAllGamesRootDirectoryPath(context: Context): String {
            return getGamesStorageRootPath(context) + File.separator + "games"
        }

        /**
         * A recorded path counts only if it is non-empty, lies under the storage root chosen now
         * and still exists. Files left under a root that is no longer selected are therefore
         * treated as missing.
         */
        private fun isLocalUrlValid(context: Context, localUrl: String?): Boolean {
            if (!localUrl.isNullOrEmpty() &&
                localUrl!!.startsWith(getGamesStorageRootPath(context)) && FileIOUtils.doesFileOrDirectoryExist(
                    localUrl
                )
            ) {
                return true
            }
            return false
        }

        @JvmStatic
        fun getGamesStorageRootPath(context: Context): String {
            // Prefers the app's external files directory when external storage is writable, then
            // the internal files directory if it is writable, and otherwise the shared external
            // storage directory. The result can change between calls as storage state changes.
            var storagePath = ""

            if (FileIOUtils.isExternalStorageWritable() && context.getExternalFilesDir(null) != null) {
                storagePath = context.getExternalFilesDir(null)!!.canonicalPath
            } else if (context.filesDir.canWrite()) {
                storagePath = context.filesDir.canonicalPath
            } else {
                storagePath = Environment.getExternalStorageDirectory().path
            }
            return storagePath
        }

        @JvmStatic
        fun isGameUnavailableToDownload(game: IGames): Boolean {
            // A null release status is treated like BETA, so no download is offered.
            return game.releaseStatus == null || game.releaseStatus == ReleaseStatus.BETA
        }


        fun getGameDownloadState(context: Context, latestGame: IGames): GameDownloadState {
            val oldGame = latestGame

            if (isGameUnavailableToDownload(oldGame)) {
                return GameDownloadState.DOWNLOAD_UNAVAILABLE
            }

            // Without a recorded local version or a usable local folder, the only question left is
            // whether the zip is already on disk.
            val hasNoOldGameData = oldGame.localVersion.isNullOrEmpty() || !isLocalUrlValid(
                context,
                oldGame.localUrl
            )
            if (hasNoOldGameData) {
                val zipPath = GameZipDownloadHelper.getGameZipPath(context, latestGame)
                val isZipDownloaded = FileIOUtils.doesFileOrDirectoryExist(zipPath)
                return if (isZipDownloaded)
                    GameDownloadState.ZIP_DOWNLOADED
                else
                    GameDownloadState.DOWNLOAD_REQUIRED
            }

            // A plain number such as "7" is compared as a whole string with version. Equal gives
            // LATEST, and anything else gives MAJOR_UPDATE.
            if (TextUtils.isDigitsOnly(oldGame.localVersion)) {
                return if (oldGame.localVersion == latestGame.version)
                    GameDownloadState.LATEST
                else
                    GameDownloadState.MAJOR_UPDATE
            }

            // Here both localVersion and currentVersion are expected in major.minor form, or the
            // !! throws. Local "2.3" against current "2.5" gives MINOR_UPDATE, against "3.0" gives
            // MAJOR_UPDATE, and against "2.3" gives LATEST.
            val oldGameVersion = GameVersion.parseGameVersion(oldGame.localVersion)!!

            val latestGameVersion = GameVersion.parseGameVersion(oldGame.currentVersion)!!
            return when {
                oldGameVersion.major != latestGameVersion.major -> GameDownloadState.MAJOR_UPDATE
                oldGameVersion.minor != latestGameVersion.minor -> GameDownloadState.MINOR_UPDATE
                else -> GameDownloadState.LATEST
            }
        }
    }

    fun downloadGame(game: IGames): Observable<Int> {
        logger.debug("Now downloading: " + game.name + ", " + game.id)
        return GameZipDownloadHelper.downloadZip(context, game)
    }


    fun updateGame(game: IGames): Observable<Int> {
        // Decided as the update starts: a background download of the game may have begun since the call.
        val updateProgressObservable = Observable.defer<Int> { if (FileDownloader.isDownloadInProgress(getGameDownloadId(game))) {
            logger.debug("Game zip download in progress, Updating progress")
            val downloadProgressObservable = FileDownloader.getProgressObservable(getGameDownloadId(game))
            // Download progress fills 0 to 90 and extraction the last 10, so 50% downloaded shows
            // as 45.
            downloadProgressObservable?.map { percent -> (percent * .9).toInt() }?.concatWith(extractZip(game)) ?: Observable.empty()
        } else if (getGameDownloadState(context, game) == GameDownloadState.ZIP_DOWNLOADED) {
            logger.debug("Game zip is present, Skipping downloading")
            // There is no download phase here, so unzip progress is passed through unscaled.
            GameZipDownloadHelper.unzipGame(context, game)
        } else {
            logger.debug("Game zip need to be downloaded again")
            downloadGame(game)
                .map { percent -> (percent * .9).toInt() }
                .concatWith(extractZip(game))
        } }

        // Runs only on completion, so an update that errors or is disposed leaves the stored local
        // details unchanged.
        return updateProgressObservable.doOnComplete { updateGameLocalZipDetails(game) }
    }

    private fun extractZip(game: IGames): Observable<Int> {
        // Maps unzip progress into the range 90 to 100. For example, 40% unzipped shows as 94.
        return GameZipDownloadHelper.unzipGame(context, game)
            .map { percent -> (90.0 + percent * .1).toInt() }
    }

    private fun updateGameLocalZipDetails(game: IGames) {
        game.localUrl = getGameDirectoryPath(context, game.id)
        // Recording currentVersion as the local version makes the next getGameDownloadState report
        // LATEST for dotted versions, as long as the folder still exists.
        game.localVersion = game.currentVersion
        game.lastModifiedTimestamp = FileIOUtils.getFileOrDirectoryLastModifiedTimestamp(
            getGameDirectoryPath(context, game.id)
        )
        gameStore.updateLocalZipDetails(game)
    }

    enum class GameDownloadState {
        DOWNLOAD_UNAVAILABLE, DOWNLOAD_REQUIRED, ZIP_DOWNLOADED, MAJOR_UPDATE, MINOR_UPDATE, LATEST
    }

    private data class GameVersion(val major: Int, val minor: Int) {
        companion object {
            private val REGEX_GAME_VERSION = Regex("([0-9]+)\\.([0-9]+)")

            /**
             * matchEntire needs the whole string to be digits, a dot, then digits. "1.2" parses,
             * while "1.2.3", "v1.2" and null give null.
             */
            internal fun parseGameVersion(version: String?): GameVersion? {
                if (version != null) {
                    val match = REGEX_GAME_VERSION.matchEntire(version)
                    if (match != null) {
                        return GameVersion(match.groupValues[1].toInt(), match.groupValues[2].toInt())
                    }
                }
                return null
            }
        }
    }
}
