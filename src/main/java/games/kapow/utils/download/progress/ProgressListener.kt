/*
 * Callback reporting bytes read, total length and whether reading finished.
 */
package games.kapow.utils.download.progress

interface ProgressListener {
    fun update(bytesRead: Long, contentLength: Long, done: Boolean)
}
