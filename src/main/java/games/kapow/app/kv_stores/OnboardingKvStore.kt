/*
 * Holds invite data from onboarding, plus two one-time UI flags, as reactive preferences in the
 * "onboarding" store. A room invite sets the fetched flag and the room fields. A tournament invite
 * sets the flag and the tournament id. clearInviteData deletes the invite fields but leaves
 * isInviteDataFetched and both UI flags as they are.
 */
package games.kapow.app.kv_stores

import android.content.Context

import com.bluelinelabs.logansquare.LoganSquare
import com.f2prateek.rx.preferences2.Preference

import games.kapow.app.services.OnboardingService
import games.kapow.kvstore.RxKvStore
import games.kapow.zeus.ZeusProteusClient

class OnboardingKvStore constructor(context: Context) : RxKvStore(context, "onboarding") {

    companion object

    val invitedRoomJid: Preference<String> = rxPreferences.getString("room_jid")
    val invitedGameId: Preference<String> = rxPreferences.getString("game_id")
    val invitedGameName: Preference<String> = rxPreferences.getString("invited_game_name")
    /**
     * The profile is saved as LoganSquare JSON. When nothing is stored, it reads back as an empty
     * ProfileResponse.
     */
    val inviterProfile: Preference<ZeusProteusClient.ProfileResponse?> = rxPreferences
            .getObject("inviter_profile", ZeusProteusClient.ProfileResponse(),
                    object : Preference.Converter<ZeusProteusClient.ProfileResponse> {
                        override fun deserialize(serialized: String): ZeusProteusClient.ProfileResponse {
                            return LoganSquare.parse(serialized, ZeusProteusClient.ProfileResponse::class.java)
                        }

                        override fun serialize(value: ZeusProteusClient.ProfileResponse): String {
                            return LoganSquare.serialize(value)
                        }
                    })
    val isInviteDataFetched: Preference<Boolean> = rxPreferences.getBoolean("invite_data_fetched")
    val invitedTournamentId: Preference<String> = rxPreferences.getString("tournament_id")
    val hasVisitedGamesListFragment: Preference<Boolean> = rxPreferences.getBoolean("visited_games_fragment")
    val hasSeenEnableAutoStartDialog: Preference<Boolean> = rxPreferences.getBoolean("seen_enable_autostart_dialog")

    fun onRoomInviteDataReceived(roomInviteData: OnboardingService.RoomInviteData) {
        // The fetched flag is written before the room fields.
        isInviteDataFetched.set(true)
        invitedRoomJid.set(roomInviteData.roomJid)
        invitedGameId.set(roomInviteData.gameId)
        // gameName must be non-null, or this throws NullPointerException. By then the flag, room
        // jid and game id have already been written.
        invitedGameName.set(roomInviteData.gameName!!)
        inviterProfile.set(roomInviteData.inviterProfile)
    }

    fun onTournamentInviteDataReceived(tournamentInviteData: OnboardingService.TournamentInviteData) {
        isInviteDataFetched.set(true)
        invitedTournamentId.set(tournamentInviteData.tournamentId)
    }

    /**
     * Only the invite values are removed, so isInviteDataFetched still reads true after a clear.
     */
    fun clearInviteData() {
        invitedRoomJid.delete()
        invitedGameId.delete()
        invitedGameName.delete()
        inviterProfile.delete()
        invitedTournamentId.delete()
    }
}
