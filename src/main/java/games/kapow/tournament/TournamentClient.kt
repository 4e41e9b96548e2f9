/*
 * Exposes tournament calls to the Olympus request service as RxJava Singles and turns winning
 * pushes from the transport into listener callbacks. Each request method builds a request object
 * from the guid and its arguments and hands it to the request service, sometimes mapping the reply
 * down to the one field callers need. Push handling starts at construction, because the transport
 * listener is registered in init. Pushes reach only the one listener currently set, so winnings
 * arriving while none is set are dropped.
 */
package games.kapow.tournament

import games.kapow.config_module.AppConfig
import games.kapow.db_stores.models.Category
import games.kapow.db_stores.models.Tournament
import games.kapow.db_stores.models.Winning
import games.kapow.door.TransportService
import games.kapow.stream.OlympusRequestService
import games.kapow.tournament.pushes.TournamentWinning
import games.kapow.tournament.requests.GetAllTournaments
import games.kapow.tournament.requests.GetCategories
import games.kapow.tournament.requests.GetLeaderboard
import games.kapow.tournament.requests.GetSubscriptionCount
import games.kapow.tournament.requests.GetTournament
import games.kapow.tournament.requests.GetWinnings
import games.kapow.tournament.requests.SubscribeTournament
import games.kapow.tournament.responses.GetAllTournamentsResponse
import games.kapow.tournament.responses.GetLeaderboardResponse
import games.kapow.tournament.responses.GetSubscriptionCountResponse
import games.kapow.tournament.responses.WinningsResponse

import io.reactivex.Single

import olympus.clients.commons.door.DoorEnvelopeType

import org.json.JSONObject

import to.talk.droid.json.util.JsonParser

class TournamentClient constructor(
    transportService: TransportService,
    private val olympusRequestService: OlympusRequestService
) {
  companion object {
    /**
     * Built once, when the companion is first used, by joining the tournament prefix and the app
     * domain from config.
     */
    val DOMAIN: String = AppConfig.getS("door.tournament.prefix") + AppConfig.getS("app.domain")
  }

  init {
    transportService.addJsonListener(object : TransportService.IJsonListener {
      override fun onJsonReceived(jsonObject: JSONObject, type: DoorEnvelopeType) {
        // Other envelope types are ignored, so only O_MESSAGE payloads are tried as tournament
        // pushes.
        if (type == DoorEnvelopeType.O_MESSAGE) {
          fireEventIfTournamentPushMessage(jsonObject)
        }
      }
    })
  }

  /**
   * Holds at most one listener: setListener replaces any earlier one, and passing null stops
   * delivery.
   */
  private var listener: Listener? = null

  fun setListener(listener: Listener?) {
    this.listener = listener
  }

  fun getTournament(guid: String, tournamentId: String): Single<Tournament> {
    return olympusRequestService.sendRequest(GetTournament(guid, tournamentId))
  }

  fun getAllTournaments(guid: String, sinceTimestamp: Long): Single<GetAllTournamentsResponse> {
    return olympusRequestService.sendRequest(GetAllTournaments(guid, sinceTimestamp))
  }

  fun subscribeTournament(guid: String, tournamentId: String): Single<Tournament> {
    return olympusRequestService.sendRequest(SubscribeTournament(guid, tournamentId))
  }

  fun getLeaderboard(guid: String, tournamentId: String): Single<GetLeaderboardResponse> {
    return olympusRequestService.sendRequest(GetLeaderboard(guid, tournamentId))
  }

  fun getSubscriptionCount(guid: String, tournamentId: String): Single<Int> {
    // Destructures the response to its first component, so callers get the bare count.
    return olympusRequestService.sendRequest(GetSubscriptionCount(guid, tournamentId))
        .map { (subscriptionCount): GetSubscriptionCountResponse -> subscriptionCount }
  }

  fun getWinnings(guid: String): Single<WinningsResponse> {
    return olympusRequestService.sendRequest(GetWinnings(guid))
  }

  fun getCategories(guid: String): Single<List<Category>> {
    return olympusRequestService.sendRequest(GetCategories(guid))
        .map { it.categories }
  }

  private fun fireEventIfTournamentPushMessage(jsonObject: JSONObject) {
    // The JSONObject is turned back into a string for JsonParser, and a message that does not
    // deserialize as TournamentWinning becomes null and is ignored.
    val push: TournamentWinning? = JsonParser.deserialize(jsonObject.toString(), TournamentWinning::class.java).orNull()

    if (push != null && listener != null) {
      listener!!.onReceiveWinningPush(push.payloads!!.winning!!)
    }
  }

  interface Listener {
    fun onReceiveWinningPush(winning: Winning)
  }
}
