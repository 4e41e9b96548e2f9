/*
 * Answers a JavaScript bridge request to create a multiplayer room and serves the script module
 * for it. ask refuses while the shared roomManager already holds a room. Otherwise it parses the
 * player bounds, validates them and calls createRoom with both bounds reduced by one. On success
 * it copies the new manager into roomManager and returns it as RoomInfo JSON.
 */
package games.kapow.jsbridge.plugins

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge
import games.kapow.jsbridge.models.RoomInfo

import io.reactivex.Single

import java.io.InputStream

class StartGameWithFriendsPlugin(
        context: Context,
        private val roomManager: RoomManager,
        private val createRoom: (Int, Int) -> Single<RoomManager>
) : PluginManager.Plugin("StartGameWithFriends", context) {

    /**
     * The when lists every Version constant, because it is used as an expression; every version
     * loads the same v1 script.
     */
    override fun getJsModuleStream(version: JsBridge.Version): InputStream {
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
            JsBridge.Version.TWO_POINT_TWO -> {
                context.assets.open("plugins/start_game_with_friends_plugin_v1.js")
            }
        }
    }

    override fun ask(arg: JsonElement?, jsBridgeVersion: JsBridge.Version): Single<JsonElement> {
        return when (jsBridgeVersion) {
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
                // The error Single is created lazily from the supplier, so the Throwable only
                // appears when the caller subscribes.
                if (roomManager.room != null) {
                    Single.error { Throwable("Room already exists") }
                } else {
                    parseNumberOfPlayersAndReturnRoomIfPossible(arg)
                }
            }
        }
    }

    private fun parseNumberOfPlayersAndReturnRoomIfPossible(arg: JsonElement?): Single<JsonElement> =
            Single.fromCallable {
                // Parsing inside fromCallable turns Gson exceptions into errors on the Single
                // instead of throwing from ask.
                gson.fromJson(arg, NumberOfPlayers::class.java)
            }.flatMap {
                when {
                    it.isValid() -> {
                        // Example: minPlayers 2 and maxPlayers 4 lead to createRoom(1, 3).
                        createRoom(it.minPlayers - 1, it.maxPlayers - 1)
                    }
                    else -> {
                        Single.error<RoomManager>(Exception("Invalid arguments"))
                    }
                }
            }.doOnSuccess(roomManager::copy).map(::RoomInfo).map(gson::toJsonTree)

    private data class NumberOfPlayers(
            @SerializedName("minPlayers")
            val minPlayers: Int = 0,
            @SerializedName("maxPlayers")
            val maxPlayers: Int = 0
    ) {

        // Absent JSON fields keep the default 0, which fails here. For example, min 1 with max 1
        // passes, and min 3 with max 2 fails.
        internal fun isValid(): Boolean {
            return maxPlayers >= minPlayers && minPlayers >= 1
        }
    }

    companion object {
        private val gson = Gson()
    }
}
