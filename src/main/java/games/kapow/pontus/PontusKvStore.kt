/*
 * Persists Pontus state under the "pontus_store" preferences: the first-solo-game flag, the
 * pending completion's game and room ids, and the referral amount.
 */
package games.kapow.pontus

import android.content.Context
import games.kapow.kvstore.RxKvStore

class PontusKvStore(context: Context) : RxKvStore(context, "pontus_store") {
    val isFirstSoloGamePlayed = rxPreferences.getBoolean("is_first_solo_game_played")
    val gameId = rxPreferences.getString("gameId")
    val roomJid = rxPreferences.getString("roomJid")
    val referralAmountInUsd = rxPreferences.getFloat("referral_amount")

    companion object
}
