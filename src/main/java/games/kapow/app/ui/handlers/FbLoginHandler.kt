package games.kapow.app.ui.handlers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import games.kapow.app.R
import games.kapow.app.ui.activities.MainActivity
import io.reactivex.Maybe
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import to.talk.logging.LoggerFactory

/**
 * A helper class encapsulating the state and utility methods used to log in with Facebook.
 */
@AutoFactory
open class FbLoginHandler(activity: Activity, fragment: Fragment?,
                              @Provided private val context: Context) {
  companion object {
    private val logger = LoggerFactory.getTrimmer(FbLoginHandler::class.java.simpleName)

    fun logout() {
      LoginManager.getInstance().logOut()
    }
  }

  val callbackManager: CallbackManager = CallbackManager.Factory.create()
  /**
   * Weak references keep this handler from holding a finished activity or fragment in memory.
   */
  private val activity: WeakReference<Activity> = WeakReference(activity)
  /**
   * The fragment may be null, in which case login targets the activity.
   */
  private val fragment: WeakReference<Fragment?> = WeakReference(fragment)

  /**
   * Logs the user in and returns an AccessToken, if logged in.
   * This is only to be used as a single/eager use Observable
   */
  @Suppress("MemberVisibilityCanPrivate")
  fun login(): Maybe<AccessToken> {
    // A PublishSubject keeps no past events, so the result is only seen if subscribed before the
    // login callback fires. The callback arrives later, through the results the host forwards to
    // callbackManager.
    val tokenObservable = PublishSubject.create<AccessToken>()
    val permissions = context.resources.getStringArray(R.array.fb_permissions).toList()
    val loginManager = LoginManager.getInstance()
    //If the fragment is present, set the target activity in the manager. Else use the activity.
    fragment.get()?.let {
      loginManager.logInWithReadPermissions(it, permissions)
    } ?: run {
      loginManager.logInWithReadPermissions(activity.get(), permissions)
    }

    loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
      override fun onSuccess(result: LoginResult) {
        // Declining any permission in this attempt fails the login with
        // MissingPermissionsException instead of emitting a token.
        if (!result.recentlyDeniedPermissions.isEmpty()) {
          tokenObservable.onError(MissingPermissionsException())
        } else {
          tokenObservable.onNext(result.accessToken)
        }
      }

      override fun onCancel() {
        // A cancelled login completes without a value, so the returned Maybe is empty rather than
        // failing.
        tokenObservable.onComplete()
      }

      override fun onError(error: FacebookException) {
        logger.error("Unable to login. Error: $error")
        tokenObservable.onError(error)
      }
    })
    // Only the first token is taken, so each returned Maybe serves a single login.
    return tokenObservable.firstElement()
  }

  /**
   * Logs the user in again. If a different user signs in, restores the old profile and token
   * and throws an error.
   */
  fun reLogin(): Maybe<AccessToken> {
    // Captured before login so they can be restored if a different account signs in.
    val oldProfile = Profile.getCurrentProfile()
    val oldAccessToken = AccessToken.getCurrentAccessToken()

    return login().doOnSuccess {
      if (oldProfile.id != Profile.getCurrentProfile().id) {
        Profile.setCurrentProfile(oldProfile)
        // After restoring, the exception turns the success into an error for subscribers.
        AccessToken.setCurrentAccessToken(oldAccessToken)
        throw UnsupportedAccountLoginException()
      }
    }
  }

  /**
   * Returns the current AccessToken if it has a token and no declined permissions,
   * else returns null
   */
  fun getAccessTokenIfAlreadyPresent() : AccessToken? {
    val accessToken = AccessToken.getCurrentAccessToken()
    if (accessToken?.token != null && accessToken.declinedPermissions.isEmpty()) {
      // Logs only the expiry time, never the token itself.
      logger.debug("Access token already present, Making auth call for token=${accessToken.expires.time}")
      return accessToken
    }
    return null
  }

  /**
   * Returns a map of permission name to its grant status
   */
  fun getPermissionStatusMap(accessToken: AccessToken) : Map<String, Boolean> {
    val permissionStatusMap = mutableMapOf<String, Boolean>()
    // Covers only the configured permissions. One that is configured but not on the token maps to
    // false, and extra token permissions are ignored.
    context.resources.getStringArray(R.array.fb_permissions).forEach { permission ->
      permissionStatusMap[permission] = accessToken.permissions.contains(permission)
    }
    return permissionStatusMap
  }

  /**
   * Uses weak references to finish the current activity and displays the main activity
   */
  fun finishCurrentActivityAndOpenMainActivity() {
    // Does nothing if the activity has already been collected.
    activity.get()?.run {
      finish()
      startActivity(Intent(this, MainActivity::class.java))
    }
  }

  class MissingPermissionsException : Exception()

  class UnsupportedAccountLoginException : UnsupportedOperationException("Trying to log in with another email.")
}
