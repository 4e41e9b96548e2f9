/*
 * Exposes room invitations to the JS bridge. The page's minPlayers/maxPlayers argument is parsed
 * and checked, then passed to the injected invitePlayers function. The RoomManager it emits is
 * copied into roomManager and returned as serialized RoomInfo. Requests are refused until
 * roomManager holds a room.
 */
package games.kapow.jsbridge.plugins

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge.Version
import games.kapow.jsbridge.models.RoomInfo

import io.reactivex.Single

import java.io.InputStream

class InvitePlayersPlugin(
    context: Context,
    private val roomManager: RoomManager,
    private val invitePlayers: (Int, Int) -> Single<RoomManager>
) : PluginManager.Plugin("InvitePlayers", context) {

    /**
     * Every listed version takes the same path. Because this when is an expression over the enum,
     * a new Version constant will not compile until it is added here and in getJsModuleStream.
     */
    override fun ask(arg: JsonElement?, jsBridgeVersion: Version): Single<JsonElement> = when(jsBridgeVersion) {
        Version.ONE, Version.ONE_POINT_ONE, Version.ONE_POINT_TWO, Version.ONE_POINT_THREE, Version.ONE_POINT_FOUR,
        Version.ONE_POINT_FIVE, Version.ONE_POINT_SIX, Version.TWO, Version.TWO_POINT_ONE, Version.TWO_POINT_TWO -> {
            // The room check runs when ask is called, not when the returned Single is subscribed.
            when(roomManager.room == null) {
                true -> { Single.error { Throwable("Room not created yet") } }
                false -> parseNumberOfPlayersAndReturnRoomIfPossible(arg)
            }
        }
    }

    override fun getJsModuleStream(version: Version): InputStream =
        when (version) {
            Version.ONE, Version.ONE_POINT_ONE, Version.ONE_POINT_TWO, Version.ONE_POINT_THREE, Version.ONE_POINT_FOUR,
            Version.ONE_POINT_FIVE, Version.ONE_POINT_SIX, Version.TWO, Version.TWO_POINT_ONE, Version.TWO_POINT_TWO ->
                context.assets.open("plugins/invite_players_plugin_v1.js")
        }

    private fun parseNumberOfPlayersAndReturnRoomIfPossible(arg: JsonElement?): Single<JsonElement> =
        Single.fromCallable { gson.fromJson(arg, NumberOfPlayers::class.java) }
            .flatMap {
                // Both counts are lowered by one before the call, so minPlayers 2 and maxPlayers 4
                // become invitePlayers(1, 3).
                if(it.isValid()) invitePlayers(it.minPlayers-1, it.maxPlayers-1)
                else Single.error(Exception("Invalid arguments"))
            }.doOnSuccess { newRoomManager -> roomManager.copy(newRoomManager) }
            .map {
                // RoomInfo is built from the RoomManager that invitePlayers emitted.
                RoomInfo(it)
            }.map {
                gson.toJsonTree(it)
            }

    companion object {

        private val gson = Gson()
    }

    internal data class NumberOfPlayers(
        @SerializedName("minPlayers") val minPlayers: Int,
        @SerializedName("maxPlayers") val maxPlayers: Int,
    ) {
        /**
         * Requires 1 ≤ minPlayers ≤ maxPlayers: (1,1) and (2,4) pass, while (0,3) and (3,2) fail
         * with "Invalid arguments".
         */
        internal fun isValid() = minPlayers in 1..maxPlayers
    }
}
