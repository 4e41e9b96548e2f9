/*
 * Downloads a URL to a file as an Rx Single and lets other code watch its progress by id. A shared
 * map holds one DownloadRequest per running id. The first subscriber claims the id, and the
 * Retrofit progress listener pushes percentages into that request's subject. The body is written
 * to disk before the subject completes, and cleanup then disposes the progress subscribers and
 * frees the id so a later download can reuse it.
 */
package games.kapow.utils.download

import games.kapow.utils.FileIOUtils
import games.kapow.utils.RetrofitUtils
import games.kapow.utils.download.progress.ProgressListener
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import to.talk.logging.LoggerFactory
import java.util.concurrent.ConcurrentHashMap
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

object FileDownloader {

    private val logger = LoggerFactory.getTrimmer(FileDownloader::class.java.simpleName)

    /**
     * Holds an entry only while its owning download runs; doFinally removes it.
     */
    private val downloads = ConcurrentHashMap<String, DownloadRequest>()

    fun downloadFileWithProgressAndSave(downloadId: String,
                                        url: String, timeoutValue: Int, logTag: String, headers: Map<String, String>?,
                                        filePath: String): Single<String> {
        // Deferred so the id is claimed on each subscription, not when the Single is built, and
        // each subscription keeps its own ownsId.
        return Single.defer {
            var ownsId = false
            Single.defer {
                val downloadRequest = DownloadRequest()
                downloads.putIfAbsent(downloadId, downloadRequest)
                // The map keeps whichever request won putIfAbsent, so only the caller whose own
                // instance is stored owns the id, and a second concurrent call with the same id
                // fails.
                ownsId = downloads[downloadId] == downloadRequest

                if (!ownsId)
                    Single.error<ResponseBody> { RuntimeException("$downloadId is download in progress") }
                else
                    downloadFileWithProgress(url, timeoutValue, logTag, headers,
                            object : ProgressListener {
                                // Next percentage at which progress is logged, in steps of 10
                                var percentToLog = 0

                                override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                                    // For 512 of 2048 bytes this gives 25.
                                    val percentage = (100 * bytesRead / contentLength).toInt()

                                    // The owner's entry stays mapped until its doFinally runs, so
                                    // it is expected to be present here.
                                    val request = downloads[downloadId]!!
                                    request.progressObservable.onNext(percentage)

                                    // Logs only when a value lands exactly on the target; a value
                                    // past it moves the target one step without logging, so after
                                    // updates of 0 then 25 the target is 20.
                                    if (percentage == percentToLog) {
                                        logger.debug("Downloading Progress: [$downloadId: $percentage%]")
                                        percentToLog += 10
                                    } else if (percentage > percentToLog) {
                                        percentToLog += 10
                                    }
                                }
                            })
            }.map {
                // Writes the streamed body to filePath and emits the path that call returns.
                val path = FileIOUtils.overwriteInputStreamToPath(filePath, it)
                downloads[downloadId]!!.progressObservable.onComplete()
                path
            }.doFinally {
                // Runs on success, error or disposal. Subscribers get a final 100 before being
                // disposed. A caller refused because the id is taken leaves its owner's download alone.
                if (!ownsId) return@doFinally
                downloads[downloadId]?.also {
                    it.progressObservable.onNext(100)
                    it.observers.dispose()
                }

                downloads.remove(downloadId)
            }
        }
    }

    fun addSubscriberToProgress(downloadId: String, onNext: (Int) -> Unit) {
        downloads[downloadId]?.also { receiver ->
            val progressListener = receiver.progressObservable.subscribe { onNext(it) }
            // The add fails once the download has finished and disposed the set, so a late caller
            // is handed 100 directly.
            if (!receiver.observers.add(progressListener)) {
                onNext(100)
            }
        }
                ?: logger.debug("$downloadId has been completed")
    }

    fun isDownloadInProgress(downloadId: String): Boolean = downloads.containsKey(downloadId)

    /**
     * Null when no download with this id is running.
     */
    fun getProgressObservable(downloadId: String): PublishSubject<Int>? {
        return downloads[downloadId]?.progressObservable
    }

    /**
     * Progress subject and progress subscribers of a single running download.
     */
    internal class DownloadRequest {
        internal val progressObservable = PublishSubject.create<Int>()
        internal val observers = CompositeDisposable()
    }


    private interface FileDownloadService {

        @GET
        @Streaming
        fun downloadFileWithDynamicUrl(@Url url: String?): Single<ResponseBody>
    }

    private fun downloadFileWithProgress(url: String, timeoutValue: Int, logTag: String, headers: Map<String, String>?,
                                         progressListener: ProgressListener?): Single<ResponseBody> {

        // Retrofit needs a base URL to build the service, and the absolute @Url argument replaces
        // it.
        val downloadService = RetrofitUtils.createRetrofitApiWithProgressListener(FileDownloadService::class.java,
                "http://placeholderBaseUrl", timeoutValue, logTag, headers, progressListener)
        return downloadService.downloadFileWithDynamicUrl(url)
    }
}
