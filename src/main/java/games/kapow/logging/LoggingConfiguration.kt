/*
 * Sets up app logging once at startup: it writes to a logs folder under the app's files directory,
 * with a fixed line pattern and a 25MB size setting, at a level given by its name.
 */
package games.kapow.logging

import android.content.Context
import ch.qos.logback.classic.Level
import java.io.File
import to.talk.logging.LogLevel
import to.talk.logging.LoggerFactory
import to.talk.logging.LoggingConfig

object LoggingConfiguration {
    @JvmStatic
    var logDirPath: String? = null
        private set

    @JvmStatic
    fun configure(context : Context, logFileNamePrefix: String, level: String) {
        logDirPath = File(context.filesDir, "logs").absolutePath

        val fileLogConfig = LoggingConfig(logFileNamePrefix, "%date{ISO8601} %-5level [%thread] %logger{32} | %msg%n", "25MB")
        // valueOf throws IllegalArgumentException unless level exactly matches a LogLevel name.
        val logLevel: LogLevel = LogLevel.valueOf(level)

        LoggerFactory.addFileAppender(logDirPath!!, fileLogConfig)
        LoggerFactory.setLoggingLevel(logLevel)

        // This runs after the global level is set, so the olympus.rtls logger keeps INFO.
        LoggerFactory.setLoggingLevel("olympus.rtls", Level.INFO)
    }
}
