/*
 * Downloads a game's zip archive into an "archives" folder under the games storage root and
 * unpacks it into the game's install directory. downloadZip wraps FileDownloader in an Observable
 * that relays progress percentages and completes when the file is saved. unzipGame extracts into a
 * timestamped temporary folder and then moves the first non-hidden top-level folder into place.
 * Both locate the archive through getGameZipPath, so unzipGame can only read what a finished
 * downloadZip has written.
 */
package games.kapow.heracles

import android.content.Context

import games.kapow.db_stores.entities.IGames
import games.kapow.utils.FileIOUtils
import games.kapow.utils.ZipUtils
import games.kapow.utils.download.FileDownloader

import io.reactivex.Observable

import java.io.File
import java.io.FileNotFoundException

import org.apache.commons.io.FileUtils

internal object GameZipDownloadHelper {
    private val LOG_TAG = GameZipDownloadHelper::class.java.simpleName

    internal fun unzipGame(context: Context, game: IGames): Observable<Int> {
        // Deferring means the paths and the timestamp are computed, and the old install directory
        // is deleted, only when someone subscribes, not when unzipGame is called.
        return Observable.defer {
            val zipFilePath = getGameZipPath(context, game)
            val unzipPath: String = GameDownloadService.getGameDirectoryPath(context, game.id)

            //base directory, specifically the game's installation path
            val extractedGameDirectoryFile = File(unzipPath)

            //path of the non-existing temporary extracted file path
            val tempExtractedFilePath = "${getGameZipsRootDirectoryPath(context)}${File.separator}" +
                    "_temp${System.currentTimeMillis()}"

            //make sure the base directory doesn't exist
            FileIOUtils.deleteDirOrFileSafely(File(unzipPath))

            // The zip is expected to wrap the game in a single top-level folder. An exception
            // thrown inside doOnComplete reaches subscribers as onError instead of completion.
            ZipUtils.extractZip(zipFilePath, "$tempExtractedFilePath${File.separator}")
                    .doOnComplete {
                        // listFiles returns null if the temporary folder was never created, so
                        // isNullOrEmpty covers both a missing folder and a zip that holds only
                        // loose files or dot-folders.
                        val fileList = File(tempExtractedFilePath).listFiles { file ->
                            file.isDirectory && !file.name.startsWith(".")
                        }

                        if (fileList.isNullOrEmpty())
                            throw FileNotFoundException("${game.name}'s zip has no folder")

                        //folder inside zip
                        val finalSrcFolder = fileList.first()

                        // Apache Commons moveDirectory fails if the destination already exists,
                        // which is why unzipPath is deleted before extraction.
                        FileUtils.moveDirectory(finalSrcFolder, extractedGameDirectoryFile)
                    }
        }
    }

    internal fun downloadZip(context: Context, game: IGames): Observable<Int> {
        val downloadId = GameDownloadService.getGameDownloadId(game)

        // doOnSubscribe registers the progress listener before the download starts, so no early
        // percentages are lost.
        return Observable.create { emitter ->
            val disposable = FileDownloader.downloadFileWithProgressAndSave(
                    downloadId,
                    game.gameUrl!!,
                    15,
                    LOG_TAG,
                    null,
                    getGameZipPath(context, game)
            )
                    .doOnSubscribe {
                        FileDownloader.addSubscriberToProgress(downloadId) { percentage ->
                            if (!emitter.isDisposed)
                                emitter.onNext(percentage)
                        }
                    }
                    .subscribe(
                            { if (!emitter.isDisposed) emitter.onComplete() },
                            { throwable -> if (!emitter.isDisposed) emitter.onError(throwable) }
                    )

            // Disposing the returned Observable also disposes the inner download subscription.
            emitter.setCancellable { disposable.dispose() }
        }
    }

    /**
     * For example, a storage root of "/data/games" and a download id of "abc" give
     * "/data/games/archives/abc.zip".
     */
    internal fun getGameZipPath(context: Context, game: IGames): String {
        return getGameZipsRootDirectoryPath(context) + File.separator + getGameZipName(game)
    }

    private fun getGameZipName(game: IGames): String = GameDownloadService.getGameDownloadId(game) + ".zip"

    fun getGameZipsRootDirectoryPath(context: Context): String {
        return GameDownloadService.getGamesStorageRootPath(context) + File.separator + "archives"
    }
}
