/*
 * Keeps the user's feedback in a key-value store until the server accepts it. postFeedback stores
 * the rating and reasons and then sends them. On success it sets isFeedbackSent and deletes them.
 * On failure they stay, so the connect hook in init resends them on every later connect. One lock
 * guards all reads and writes of these keys.
 */
package games.kapow.feedback

import games.kapow.kvstore.JsonKVStore
import games.kapow.kvstore.KVStoreManager
import games.kapow.stream.StreamConnectionUtils

import com.google.gson.reflect.TypeToken

import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class FeedbackService(
    private val guid: String,
    private val feedbackClient: FeedbackClient,
    kvStoreManager: KVStoreManager,
    streamConnectionUtils: StreamConnectionUtils
) {

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(FeedbackService::class.java.simpleName)
    }

    private val lock = Any()

    private val feedbackStore: JsonKVStore = kvStoreManager.feedbackStore

    init {
        // On every connect, resend feedback that is still stored as not yet sent.
        streamConnectionUtils.executeEverytimeStreamIsConnected(Runnable {
            synchronized(lock) {
                with(feedbackStore) {
                    // Both keys are written together and removed together under the lock, so
                    // checking both catches a pending feedback.
                    if (contains("rating") && contains("reasons")) {
                        val rating: Int = getInt("rating")
                        @Suppress("UNCHECKED_CAST")
                        val reasons: List<String> = getJson("reasons", object : TypeToken<List<String>>() {}.type) as List<String>
                        // This call runs while holding the lock. JVM monitors are reentrant, so
                        // postFeedback's own synchronized block does not deadlock; it rewrites the
                        // same values, then resends.
                        postFeedback(rating, reasons)
                    }
                }
            }
        })
    }

    var isFeedbackSent: Boolean
        get() = feedbackStore.getBoolean("feedback_sent")
        set(value) {
            feedbackStore.putBoolean("feedback_sent", value)
        }

    fun postFeedback(rating: Int, reasons: List<String>) {
        synchronized(lock) {
            with(feedbackStore) {
                putInt("rating", rating)
                putJson("reasons", reasons)
            }
        }

        feedbackClient
            .postFeedback(guid, rating, reasons)
            .subscribe(
                io.reactivex.functions.Consumer {
                    // Clearing under the lock keeps the connect hook from seeing one key without
                    // the other.
                    synchronized(lock) {
                        isFeedbackSent = true
                        feedbackStore.run {
                            remove("rating")
                            remove("reasons")
                        }
                    }
                },
                io.reactivex.functions.Consumer {
                    // This only logs; the stored rating and reasons stay for the next connect.
                    logger.error("Unable to send feedback: $it")
                }
            )
    }
}
