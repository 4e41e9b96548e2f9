/*
 * The follow-up reminder enqueued behind TournamentStartedRemindWorker; it reloads the tournament
 * by the tournamentId input and shows the second started notification only while the user is not
 * subscribed.
 */
package games.kapow.app.modules.work_manager

import androidx.work.Worker

import games.kapow.app.KapowApplication
import games.kapow.app.modules.ClientNotificationsManager
import games.kapow.tournament.TournamentService

import javax.inject.Inject

class TournamentStartedSecondRemindWorker : Worker() {

  @Inject lateinit var clientNotificationsManager: ClientNotificationsManager
  @Inject lateinit var tournamentService: TournamentService

  override fun doWork(): WorkerResult {
    val userComponent = KapowApplication.getUserComponent()
    var result = WorkerResult.FAILURE
    if (userComponent != null) {
      userComponent.inject(this)
      val tournamentId = inputData.getString("tournamentId", null)
      val tournament = tournamentService.getTournamentFromStore(tournamentId)
        .firstOrNull()
      if (tournament != null) {
        if (!tournament.isSubscribed) {
          clientNotificationsManager.showTournamentStartedSecondNotification(tournament)
        }
        // SUCCESS whenever the tournament is found, whether or not a notification was shown;
        // FAILURE otherwise.
        result = WorkerResult.SUCCESS
      }
    }
    return result
  }

}
