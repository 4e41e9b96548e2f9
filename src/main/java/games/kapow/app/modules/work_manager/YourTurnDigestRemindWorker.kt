/*
 * Runs a daily reminder job that, once a user dependency graph is available, reschedules itself
 * for the next 8 am and posts a digest notification when more than two multiplayer rooms are
 * waiting on the user's turn. The companion's schedule first cancels any queued run matched by the
 * class-name tag, then enqueues a new one-time delayed request.
 */
package games.kapow.app.modules.work_manager

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker

import games.kapow.app.KapowApplication
import games.kapow.app.modules.ClientNotificationsManager
import games.kapow.electra.ElectraService
import games.kapow.utils.DateAndTimeUtil
import games.kapow.zeus.ZeusService

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class YourTurnDigestRemindWorker : Worker() {

    @Inject
    lateinit var clientNotificationsManager: ClientNotificationsManager

    @Inject
    lateinit var electraService: ElectraService

    @Inject
    lateinit var zeusService: ZeusService

    override fun doWork(): WorkerResult {
        // Without a user component nothing is injected and no next run is queued, so the daily
        // chain stops until schedule is called again.
        KapowApplication.getUserComponent()?.let {
            it.inject(this)

            // Rescheduling happens before the room query, so the next day's run is queued whether
            // or not a digest is shown.
            schedule()

            val yourTurnRooms = electraService.getMultiplayerRoomsInYourTurn()

            // At least three rooms are needed; with zero, one or two, no notification is posted.
            if (yourTurnRooms.count() > 2) {
                clientNotificationsManager.showYourTurnDigestNotification(
                        zeusService.userJid.bareJid,
                        zeusService.userFirstName,
                        yourTurnRooms.toList()
                )
            }

            return WorkerResult.SUCCESS
        }

        return WorkerResult.FAILURE
    }

    companion object {

        fun schedule() {
            // Cancelling first means repeated calls replace the pending reminder instead of
            // stacking extra runs.
            unschedule()

            var millisRemainingToRemind = DateAndTimeUtil.getEpochTimestampAtParticularHourOfNthDay(8, 0) - System.currentTimeMillis()
            // Handling negative numbers. This can happen if the scheduling of this work happen on the same day, after
            // 8 am. In that case, schedule this work for the next day at 8 am, instead of today at 8 am.
            if (millisRemainingToRemind < 0) {
                // For example, scheduling at 9:30 gives a negative delay for today's 8:00, so the
                // delay becomes about 22.5 hours, to 8:00 the next day.
                millisRemainingToRemind = DateAndTimeUtil.getEpochTimestampAtParticularHourOfNthDay(8, 1) - System.currentTimeMillis()
            }

            // unschedule cancels by this same simple class name, so the two must stay identical
            // for cancellation to find this request.
            val remindWorkTag = YourTurnDigestRemindWorker::class.java.simpleName

            val remindWork = OneTimeWorkRequest.Builder(YourTurnDigestRemindWorker::class.java)
                    .addTag(remindWorkTag)
                    .setInitialDelay(millisRemainingToRemind, TimeUnit.MILLISECONDS)
                    .build()

            WorkManager.getInstance().enqueue(remindWork)
        }

        private fun unschedule() {
            WorkManager.getInstance().cancelAllWorkByTag(YourTurnDigestRemindWorker::class.java.simpleName)
        }

    }

}
