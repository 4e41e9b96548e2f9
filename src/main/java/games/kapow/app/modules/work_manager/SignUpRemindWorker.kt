/*
 * A self-rescheduling WorkManager job that runs at 7 PM while getUserComponent returns null,
 * showing a sign-up reminder on any day after the install day. Each such run re-enqueues itself
 * through schedule; once a user component exists, the run returns without rescheduling, which ends
 * the chain.
 */
package games.kapow.app.modules.work_manager

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker

import games.kapow.app.KapowApplication
import games.kapow.app.modules.ClientNotificationsManager
import games.kapow.utils.DateAndTimeUtil

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class SignUpRemindWorker : Worker() {

  @Inject lateinit var clientNotificationsManager: ClientNotificationsManager

  override fun doWork(): WorkerResult {
    // Injection uses the application component, since this path runs exactly when no user
    // component exists.
    KapowApplication.getApplicationComponent().inject(this)
    return if (KapowApplication.getUserComponent() == null) {
      val appInstallTime = KapowApplication.getApplicationComponent().updateService().appInstallTime
      // On the install day nothing is shown. From the next day on, each run shows the reminder.
      // Either way the next 7 PM run is booked.
      if (!DateAndTimeUtil.checkIfTimestampsAreOfSameDayOfTheYear(System.currentTimeMillis(), appInstallTime)) {
        clientNotificationsManager.showSignUpReminderNotification()
      }
      schedule()
      WorkerResult.SUCCESS
    } else {
      // No schedule() call here, so the daily chain stops.
      WorkerResult.SUCCESS
    }
  }


  companion object {

    fun schedule() {
      unschedule()
      //Schedule this job for 7:00 PM Today
      var scheduleRunTime = DateAndTimeUtil.getEpochTimestampAtParticularHourOfNthDay(19, 0) - System.currentTimeMillis()
      // Negative means 7 PM today has passed; e.g. at 8 PM today's target is one hour behind, so
      // tomorrow's 7 PM, 23 hours away, is used.
      if (scheduleRunTime < 0) {
        //schedule 7:00 PM Tomorrow
        scheduleRunTime = DateAndTimeUtil.getEpochTimestampAtParticularHourOfNthDay(19, 1) - System.currentTimeMillis()
      }
      val request = OneTimeWorkRequest.Builder(SignUpRemindWorker::class.java)
        .addTag(SignUpRemindWorker::class.java.simpleName)
        .setInitialDelay(scheduleRunTime, TimeUnit.MILLISECONDS)
        .build()
      WorkManager.getInstance().enqueue(request)
    }

    private fun unschedule() {
      WorkManager.getInstance()
        .cancelAllWorkByTag(SignUpRemindWorker::class.java.simpleName)
    }

  }

}
