/*
 * A WorkManager job that, two days after scheduling, shows a "miss you" status-bar notification
 * with the user's first name, unless feedback has already been sent. schedule cancels any pending
 * job carrying the class-name tag before enqueueing a new one, so each call restarts the two-day
 * wait.
 */
package games.kapow.app.modules.work_manager

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker

import games.kapow.app.KapowApplication
import games.kapow.app.modules.ClientNotificationsManager
import games.kapow.feedback.FeedbackService
import games.kapow.zeus.ZeusService

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class MissYouNotificationWorker : Worker() {

  @Inject lateinit var clientNotificationsManager: ClientNotificationsManager
  @Inject lateinit var feedbackService: FeedbackService
  @Inject lateinit var zeusService: ZeusService

  override fun doWork(): WorkerResult {
    val userComponent = KapowApplication.getUserComponent()
    var result = WorkerResult.FAILURE
    // When getUserComponent returns null nothing is injected and the run reports FAILURE.
    if (userComponent != null) {
      userComponent.inject(this)
      if (feedbackService.isFeedbackSent.not()) {
        val userFirstName = zeusService.getUserFirstName()
        clientNotificationsManager.showMissYouNotificationInStatusBar(userFirstName)
      }
      // SUCCESS is returned even when the notification was skipped because feedback was sent.
      result = WorkerResult.SUCCESS
    }
    return result
  }


  companion object {

    fun schedule() {
      unschedule()
      val request = OneTimeWorkRequest.Builder(MissYouNotificationWorker::class.java)
        .addTag(MissYouNotificationWorker::class.java.simpleName)
        .setInitialDelay(2, TimeUnit.DAYS)
        .build()
      WorkManager.getInstance().enqueue(request)
    }

    private fun unschedule() {
      WorkManager.getInstance()
        .cancelAllWorkByTag(MissYouNotificationWorker::class.java.simpleName)
    }

  }

}
