/*
 * Reacts to a refreshed Firebase token. It tells RavenClient so listeners can resend device
 * details, and hands the token to AppsFlyer for uninstall tracking; a null token is only logged.
 */
package games.kapow.push

import com.appsflyer.AppsFlyerLib
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import to.talk.logging.LoggerFactory

class GoogleInstanceIDListenerService : FirebaseInstanceIdService() {

  override fun onTokenRefresh() {
    val refreshedToken = FirebaseInstanceId.getInstance().token
    if (refreshedToken != null) {
      logger.debug("onTokenRefresh with token: $refreshedToken")
      // No token is passed on; listeners such as RavenService read the current token themselves.
      RavenClient.setRegistrationId()
      AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, refreshedToken)
    } else {
      logger.error("Empty registration token")
    }

  }

  companion object {
    private val logger = LoggerFactory.getTrimmer(GoogleInstanceIDListenerService::class.java.simpleName)
  }
}
