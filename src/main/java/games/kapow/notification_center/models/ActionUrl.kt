/*
 * Models an in-app action link as a scheme, a known route and query parameters, and turns it into
 * an Android Uri. Path lists the recognised route strings, each with the query keys that route
 * names. parsePath maps a raw path string back to an entry, and getIconRes picks a button drawable
 * for it. toUri assembles the link with Uri.Builder, and toString returns a decoded, readable form
 * of that same Uri. toUri does not consult queryParamsKey, so queryParams can hold any keys.
 */
package games.kapow.notification_center.models

import android.net.Uri
import games.kapow.notification_center.R
import java.io.Serializable

class ActionUrl(val scheme: String, val path: Path, val queryParams: MutableMap<String, String> = mutableMapOf()) :
    Serializable {
    companion object {}

    enum class Path(val value: String, val queryParamsKey: Set<String>) {
        //ROOM ACTIONS
        ROOM_ACCEPT("room/accept", setOf("roomId", "opponentId", "gameId")),
        ROOM_OPEN("room/open", setOf("roomId", "gameId")),

        TOURNAMENT_OPEN("tournament/open", setOf("tournamentId")),

        ROOM_CREATE("room/create", setOf("gameId", "playerIds")),

        ROOM_RESULT("room/result", setOf("roomId", "gameId")),

        //GAME ACTIONS
        GAME_OPEN("game/open", setOf("gameId")),
        GAME_START("game/start", setOf("playerId")),

        //REFER FRIEND
        REFER_OPEN("refer/open", setOf()),

        //RECOVERY
        REDEEM_RETRY("redeem/retry", setOf()),

        //APP TABS
        ALERTS_TAB("alerts", setOf()),
        ROOMS_TAB("rooms", setOf()),
        TOURNAMENTS_TAB("tournaments", setOf()),
        GAMES_TAB("games", setOf()),
        PROFILE_TAB("profile", setOf()),

        FRIENDS("profile/friends", setOf()),
        RECENTLY_FINISHED("rooms/finished", setOf()),
        GIVE_FEEDBACK("giveFeedback", setOf()),
        DISMISS("dismiss", setOf()),
        SIGNUP("signup", setOf());

        companion object {
            /**
             * Linear scan with an exact, case-sensitive match on value: "room/open" gives
             * ROOM_OPEN, while "Room/Open" or an unknown route gives null.
             */
            fun parsePath(pathStr: String): Path? {
                for (path in values()) {
                    if (path.value == pathStr) {
                        return path
                    }
                }
                return null
            }
        }

        /**
         * Routes with no icon, such as the tabs or TOURNAMENT_OPEN, return 0, the same value
         * Button uses as its default icon.
         */
        fun getIconRes(): Int =
            when (this) {
                Path.ROOM_ACCEPT -> R.drawable.icon_notif_playnow_grey
                Path.ROOM_OPEN -> R.drawable.icon_notif_playnow_grey
                Path.ROOM_CREATE -> R.drawable.icon_notif_playnow_grey
                Path.ROOM_RESULT -> R.drawable.icon_notif_view_grey
                Path.GAME_OPEN -> R.drawable.icon_notif_playnow_grey
                Path.GAME_START -> R.drawable.icon_notif_playnow_grey
                Path.REFER_OPEN -> R.drawable.icon_notif_invite_grey
                Path.REDEEM_RETRY -> R.drawable.icon_notif_retry_grey
                else -> 0
            }
    }


    fun toUri(): Uri {
        val builder = Uri.Builder()
            .scheme(scheme)
            .path(path.value)

        // appendQueryParameter encodes each key and value. With the default mutableMapOf (a
        // LinkedHashMap), parameters keep insertion order.
        queryParams.forEach { queryEntry ->
            builder.appendQueryParameter(queryEntry.key, queryEntry.value)
        }

        return builder.build()
    }

    /**
     * After decoding, a value that contained & or = can no longer be told apart from separators,
     * so this string is for display, not for parsing back.
     */
    override fun toString(): String = Uri.decode(toUri().toString())
}
