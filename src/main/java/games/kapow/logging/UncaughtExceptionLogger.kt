/*
 * Logs every uncaught exception, then passes it on to whatever default handler was in place before
 * install ran, so the existing crash handling still happens.
 */
package games.kapow.logging

import to.talk.logging.LoggerFactory

class UncaughtExceptionLogger(private val originalHandler: Thread.UncaughtExceptionHandler?): Thread.UncaughtExceptionHandler {
    private val logger = LoggerFactory.getTrimmer(UncaughtExceptionLogger::class.java.name)

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        logger.error("Uncaught exception in ${thread.name}", ex)
        // With no earlier handler, the exception is only logged.
        originalHandler?.uncaughtException(thread, ex)
    }

    companion object {
        @JvmStatic
        fun install() {
            val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
            val newHandler = UncaughtExceptionLogger(oldHandler)
            // Calling install again wraps this logger too, so each exception would then be logged
            // twice.
            Thread.setDefaultUncaughtExceptionHandler(newHandler)
        }
    }
}
