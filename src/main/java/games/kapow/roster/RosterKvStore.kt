/*
 * Stores roster state in the "roster_store" preference store as reactive preferences: the last
 * roster timestamp, a flag for an expired Facebook session, and the friend jid list.
 */
package games.kapow.roster

import android.content.Context
import com.bluelinelabs.logansquare.LoganSquare
import com.f2prateek.rx.preferences2.Preference
import games.kapow.kvstore.RxKvStore

class RosterKvStore(context: Context) : RxKvStore(context, "roster_store") {
    companion object {
        private val ROSTER_UPDATE_TIMESTAMP_KEY = "roster-update-timestamp"
        private val IS_FB_SESSION_EXPIRED = "fb-session-expired"
        private val FRIEND_JIDs = "friend-jids"
    }

    val rosterUpdateTimestamp = rxPreferences.getLong(ROSTER_UPDATE_TIMESTAMP_KEY)
    val isFbSessionExpired = rxPreferences.getBoolean(IS_FB_SESSION_EXPIRED)
    /**
     * The list is kept as a LoganSquare JSON string and reads back as an empty list while unset.
     */
    val friendJids = rxPreferences.getObject(FRIEND_JIDs, emptyList(),
            object: Preference.Converter<List<String>> {
                override fun serialize(value: List<String>): String {
                    return LoganSquare.serialize(value)
                }

                override fun deserialize(serialized: String): List<String> {
                    return LoganSquare.parseList(serialized, String::class.java)
                }
            });
}
