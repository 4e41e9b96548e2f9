package games.kapow.jsbridge.models

/**
 * The signed-in user as GetUserInfo answers the game: the user's player entry.
 */
data class UserInfo(val player: PlayerInfo)
