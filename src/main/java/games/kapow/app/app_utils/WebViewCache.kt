/*
 * Holds recently used GameWebViews in two LRU caches. The game cache is keyed by game id and holds
 * 2 views, and the room cache is keyed by room JID and holds 5. Going past either limit evicts the
 * least recently used entry. moveGameToRoomCache and switchRoomCache add the view under its new
 * key before removing the old one.
 */
package games.kapow.app.app_utils

import android.util.LruCache
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.entities.IRooms
import games.kapow.heracles.GameDownloadService
import games.kapow.jsbridge.ui.webview.GameWebView
import to.talk.logging.LoggerFactory

class WebViewCache {

    private val gameWebViewCache: LruCache<String, GameWebView> = LruCache(2)

    private val roomWebViewCache: LruCache<String, GameWebView> = LruCache(5)

    companion object {
        private val logger = LoggerFactory.getTrimmer(WebViewCache::class.java.simpleName)
    }

    fun addToCache(room: IRooms?, game: IGames, gameWebView: GameWebView) {
        // Games that are unavailable to download are never cached. For them, move and switch only
        // remove the old entry.
        if (GameDownloadService.isGameUnavailableToDownload(game)) return

        if (room != null) {
            // room view
            roomWebViewCache.put(room.roomJid, gameWebView)
        } else {
            gameWebViewCache.put(game.id, gameWebView)
        }
    }

    private fun removeFromGameCache(gameId: String) {
        gameWebViewCache.remove(gameId)
    }

    fun removeFromRoomCache(roomJid: String) {
        logger.debug("Removing webView from room cache for $roomJid")
        roomWebViewCache.remove(roomJid)
    }

    fun getFromCache(room: IRooms?, game: IGames): GameWebView? {
        // A hit also marks the entry as most recently used, which delays its eviction.
        return if (room != null) roomWebViewCache.get(room.roomJid) else gameWebViewCache.get(game.id)
    }

    fun moveGameToRoomCache(room: IRooms, gameWebView: GameWebView) {
        logger.debug("Moving webView to room cache for ${room.roomJid}")
        addToCache(room, room.game, gameWebView)
        removeFromGameCache(room.game.id)
    }

    fun switchRoomCache(fromRoomJid: String, toRoom: IRooms, gameWebView: GameWebView) {
        logger.debug("Moving webView from room cache for ${fromRoomJid} to ${toRoom.roomJid}")
        addToCache(toRoom, toRoom.game, gameWebView)
        removeFromRoomCache(fromRoomJid)
    }

}
