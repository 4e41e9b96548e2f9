/*
 * Builds analytics properties for tournament taps and sends them through MedusaService as events
 * tagged with this instance's session id. Each public method fills a map with shared keys, where
 * duration is converted from milliseconds to minutes and the enum states become lowercase labels,
 * then passes it to sendEvent.
 */
package games.kapow.tournament

import games.kapow.db_stores.entities.ITournamentCategories
import games.kapow.db_stores.entities.ITournaments
import games.kapow.db_stores.models.Tournament
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventName
import games.kapow.medusa.MedusaService
import games.kapow.medusa.models.events.MedusaEvent

import java.util.concurrent.TimeUnit

class TournamentEvents
constructor(private val medusaService: MedusaService, private val sessionId: String) {
  // Duration truncates to whole minutes, so 1,800,000 ms becomes 30 and 90,000 ms becomes 1.
  fun sendTournamentTappedEvent(tournament: ITournaments, source: EventConstants.Source) {
    // @formatter:off
    val properties = mutableMapOf<String, Any>(
        "tournament_id" to tournament.tournamentId,
        "game_id" to tournament.game.id,
        "duration" to TimeUnit.MILLISECONDS.toMinutes(tournament.duration),
        "state" to getTournamentRunningState(tournament),
        "type" to getTournamentType(tournament)
    )
    // @formatter:on

    sendEvent(EventName.TOURNAMENT_TAPPED, properties, source)
  }

  // Here "state" holds the reminder choice as opt_in or opt_out, not the running state used by the
  // tapped event.
  fun sendTournamentReminderTappedEvent(tournament: ITournaments, state: Boolean) {
    // @formatter:off
    val properties = mutableMapOf<String, Any>(
        "tournament_id" to tournament.tournamentId,
        "game_id" to tournament.game.id,
        "duration" to TimeUnit.MILLISECONDS.toMinutes(tournament.duration),
        "state" to if (state) "opt_in" else "opt_out",
        "type" to getTournamentType(tournament)
    )
    // @formatter:on

    sendEvent(EventName.TOURNAMENT_REMINDER_TAPPED, properties)
  }

  fun sendTournamentJoinTappedEvent(tournament: ITournaments, category: ITournamentCategories, status: EventConstants.Status) {
    // @formatter:off
    val properties = mutableMapOf<String, Any>(
        "tournament_id" to tournament.tournamentId,
        "game_id" to tournament.game.id,
        "duration" to TimeUnit.MILLISECONDS.toMinutes(tournament.duration),
        "status" to status.toString()
    )
    // @formatter:on

    tournament.groupId?.let {
      // Added only when groupId is non-null, since the map's values are non-null Any.
      properties["group_id"] = it
    }

    properties["category"] = category.categoryName
    properties["weight"] = tournament.weight
    properties["type"] = getTournamentType(tournament)

    sendEvent(EventName.TOURNAMENT_JOIN_TAPPED, properties)
  }

  // Only the tapped event passes a source; the other events leave it null.
  private fun sendEvent(
      eventName: EventName,
      properties: MutableMap<String, Any>,
      source: EventConstants.Source? = null) {
    val event = MedusaEvent(eventName.toString(), sessionId, source)
    event.addCustomProperties(properties)

    medusaService.send(event)
  }

  companion object {
    private fun getTournamentRunningState(tournament: ITournaments): String {
      // As a when expression with no else branch, this compiles only while every Status value is
      // handled.
      return when (tournament.status) {
        Tournament.Status.UPCOMING -> "coming_soon"
        Tournament.Status.RUNNING -> "ongoing"
        Tournament.Status.ENDED -> "ended"
      }
    }

    private fun getTournamentType(tournament: ITournaments): String {
      // Likewise exhaustive over GameType, so a new game type needs its own label here.
      return when (tournament.gameType) {
        Tournament.GameType.SOLO -> "solo"
        Tournament.GameType.MULTI -> "multiplayer"
      }
    }
  }
}
