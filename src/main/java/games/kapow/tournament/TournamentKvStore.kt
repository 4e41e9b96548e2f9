/*
 * Keeps tournament sync timestamps and per-tournament subscriber counts in a versioned key-value
 * store named tournament_store. The timestamps are exposed as Rx preferences, while counts are
 * reached through helpers that build one key per tournament.
 */
package games.kapow.tournament

import android.content.Context

import com.f2prateek.rx.preferences2.Preference

import games.kapow.kvstore.RxKvStore

class TournamentKvStore constructor(context: Context) : RxKvStore(context, "tournament_store") {
  companion object {
  }

  val tournamentsLastUpdatedTimestamp: Preference<Long> = rxPreferences.getLong("tournaments_updated_last_timestamp")
  /**
   * Defaults to the time of construction when unset, so ended tournaments from before the first
   * read count as already seen.
   */
  val endedTournamentsLastSeenTimestamp: Preference<Long> = rxPreferences.getLong("ended_tournaments_last_seen_timestamp", System.currentTimeMillis())
  val lastSeenWinningCreatedTimestamp: Preference<Long> = rxPreferences.getLong("last_seen_winning_created_timestamp")

  override fun onUpgrade(oldVersion: Int, newVersion: Int) {
    if (oldVersion in 1..3) {
      // reset the last update timestamp for stores from versions 1 to 3
      tournamentsLastUpdatedTimestamp.set(0)
    }
  }

  init {
    setVersion(4)

    // A 0L reading means unset, because this preference was created with no default.
    if (lastSeenWinningCreatedTimestamp.get() == 0L) {
      // no timestamp stored yet: treat winnings created before now as seen
      lastSeenWinningCreatedTimestamp.set(System.currentTimeMillis())
    }
  }

  fun setTournamentSubscriberCount(tournamentId: String, count: Int) {
    getTournamentSubscriberCountPref(tournamentId).set(count)
  }

  fun getTournamentSubscriberCount(tournamentId: String): Int {
    return getTournamentSubscriberCountPref(tournamentId).get()
  }

  private fun getTournamentSubscriberCountPref(tournamentId: String): Preference<Int> {
    // Each tournament gets its own key, so "abc" is stored under subscriber_count_abc.
    return rxPreferences.getInteger("subscriber_count_" + tournamentId)
  }
}
