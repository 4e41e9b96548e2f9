/*
 * Schedules a chain of two reminders for a tournament: TournamentStartedRemindWorker at start
 * time, then TournamentStartedSecondRemindWorker. Both read the tournament id from input data and
 * share one per-tournament tag, so unschedule cancels the pair together. doWork shows the started
 * notification when the tournament is still in the store.
 */
package games.kapow.app.modules.work_manager

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker

import games.kapow.app.KapowApplication
import games.kapow.app.modules.ClientNotificationsManager
import games.kapow.db_stores.entities.ITournaments
import games.kapow.tournament.TournamentService

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class TournamentStartedRemindWorker : Worker() {

  @Inject lateinit var clientNotificationsManager: ClientNotificationsManager
  @Inject lateinit var tournamentService: TournamentService

  override fun doWork(): WorkerResult {
    val userComponent = KapowApplication.getUserComponent()
    // FAILURE when there is no user component or the tournament is not found in the store.
    var result = WorkerResult.FAILURE
    if (userComponent != null) {
      userComponent.inject(this)
      val tournamentId = inputData.getString("tournamentId", null)
      val tournament = tournamentService.getTournamentFromStore(tournamentId)
        .firstOrNull()
      if (tournament != null) {
        clientNotificationsManager.showTournamentStartedNotification(tournament)
        result = WorkerResult.SUCCESS
      }
    }
    return result
  }


  companion object {

    fun schedule(tournament: ITournaments) {
      // Cancels any earlier pair for the same tournament, so calling schedule again leaves at most
      // one pair from this path.
      unschedule(tournament)
      val millisRemainingToStart = tournament.startTime - System.currentTimeMillis()
      //only when the tournament has not started yet
      if (millisRemainingToStart >= 0) {
        val firstRequest = OneTimeWorkRequest.Builder(TournamentStartedRemindWorker::class.java)
          .setInputData(
            Data.Builder()
              .putString("tournamentId", tournament.tournamentId)
              .build()
          )
          .addTag(getTournamentStartTaskTag(tournament.tournamentId))
          .setInitialDelay(millisRemainingToStart, TimeUnit.MILLISECONDS)
          .build()
        //second request should be run after 20 minutes of first request
        val secondRequestRunTime = TimeUnit.MINUTES.toMillis(20) + millisRemainingToStart
        val secondRequest = OneTimeWorkRequest.Builder(TournamentStartedSecondRemindWorker::class.java)
          .setInputData(
            Data.Builder()
              .putString("tournamentId", tournament.tournamentId)
              .build()
          )
          .addTag(getTournamentStartTaskTag(tournament.tournamentId))
          .setInitialDelay(secondRequestRunTime, TimeUnit.MILLISECONDS)
          .build()
        // then() makes the second request wait for the first; if the first ends in FAILURE,
        // WorkManager does not run the second.
        WorkManager.getInstance()
          .beginWith(firstRequest)
          .then(secondRequest)
          .enqueue()
      }
    }

    fun unschedule(tournament: ITournaments) {
      val tag = getTournamentStartTaskTag(tournamentId = tournament.tournamentId)
      WorkManager.getInstance().cancelAllWorkByTag(tag)
    }

    /**
     * Keying the tag by tournament id lets one tournament's reminders be cancelled without
     * touching those of others.
     */
    private fun getTournamentStartTaskTag(tournamentId: String) =
      "start_tournament_$tournamentId"

  }

}
