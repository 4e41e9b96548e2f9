/*
 * A bridge plugin that lets the JavaScript side clear the room held by the shared RoomManager, and
 * that serves the plugin's JS module from the app assets. ask succeeds with a JSON null once it
 * has cleared the room, and it fails if no room is set.
 */
package games.kapow.jsbridge.plugins

import android.content.Context

import com.google.gson.JsonElement
import com.google.gson.JsonNull

import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge

import io.reactivex.Single

import java.io.IOException
import java.io.InputStream

class UnloadRoomPlugin(context: Context, private val roomManager: RoomManager) : PluginManager.Plugin(
    NAME, context) {

    override fun ask(arg: JsonElement?, jsBridgeVersion: JsBridge.Version): Single<JsonElement> {
        // A null room leaves nothing to unload, so control falls through to the error below, and a
        // second unload fails.
        if (roomManager.room != null) {
            when (jsBridgeVersion) {
                JsBridge.Version.ONE,
                JsBridge.Version.ONE_POINT_ONE,
                JsBridge.Version.ONE_POINT_TWO,
                JsBridge.Version.ONE_POINT_THREE,
                JsBridge.Version.ONE_POINT_FOUR,
                JsBridge.Version.ONE_POINT_FIVE,
                JsBridge.Version.ONE_POINT_SIX,
                JsBridge.Version.TWO,
                JsBridge.Version.TWO_POINT_ONE,
                JsBridge.Version.TWO_POINT_TWO -> {
                    // The room is cleared when ask is called, not when the returned Single is
                    // subscribed.
                    roomManager.room = null
                    return Single.just(JsonNull.INSTANCE)
                }
            }
        }
        return Single.error(Throwable("Room not created yet"))
    }

    @Throws(IOException::class)
    override fun getJsModuleStream(version: JsBridge.Version): InputStream {
        // Each listed version maps to the same v1 script. If the asset cannot be opened, the
        // IOException passes to the caller.
        return when (version) {
            JsBridge.Version.ONE,
            JsBridge.Version.ONE_POINT_ONE,
            JsBridge.Version.ONE_POINT_TWO,
            JsBridge.Version.ONE_POINT_THREE,
            JsBridge.Version.ONE_POINT_FOUR,
            JsBridge.Version.ONE_POINT_FIVE,
            JsBridge.Version.ONE_POINT_SIX,
            JsBridge.Version.TWO,
            JsBridge.Version.TWO_POINT_ONE,
            JsBridge.Version.TWO_POINT_TWO -> context.assets.open("plugins/unload_room_plugin_v1.js")
        }
    }


    companion object {
        const val NAME = "UnloadRoom"
    }
}
