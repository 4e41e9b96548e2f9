/*
 * Serves a directory's files over HTTP on the loopback address at a port chosen by the system, and
 * builds the base URL that points at it.
 */
package games.kapow.utils

import fi.iki.elonen.SimpleWebServer

import java.io.File

import to.talk.logging.LoggerFactory

class LocalhostHttpServer {
    companion object {
        private val logger = LoggerFactory.getTrimmer(LocalhostHttpServer::class.java.simpleName)
    }

    /**
     * Stays null if start throws, so hasServerStarted is false; baseUrl is only meaningful once it
     * returns true.
     */
    private var listeningPort: Int? = null

    fun startServer(wwwRoot: File) {
        try {
            // Bound to the loopback address only, matching the base URL handed out
            val simpleWebServer = SimpleWebServer("127.0.0.1", 0, wwwRoot, false)
            simpleWebServer.start()
            listeningPort = simpleWebServer.listeningPort
            logger.debug("Server started on port $listeningPort")
        } catch (e: Exception) {
            logger.warn("Unable to start server. Error: $e")
        }
    }

    fun hasServerStarted(): Boolean {
        return this.listeningPort != null
    }

    val baseUrl: String
        get() = "http://127.0.0.1:$listeningPort/"
}
