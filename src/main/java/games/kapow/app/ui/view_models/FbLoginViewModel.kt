/*
 * Drives the Facebook login button. A tap first checks connectivity, then either reuses an
 * existing access token or runs the Facebook login, and then fetches the user's profile. A
 * successful fetch runs the post-login work and opens the main activity. A failure logs Facebook
 * out and sets an error bubble matched to the exception type. state sets the button label,
 * bubbleViewModel shows errors, and each step sends an analytics event.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.databinding.ObservableField

import com.facebook.AccessToken
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.R
import games.kapow.app.app_utils.LogMailerUtil
import games.kapow.app.services.OnboardingService
import games.kapow.app.ui.handlers.FbLoginHandler
import games.kapow.auth.exceptions.AlreadyRegisteredWithDeviceException
import games.kapow.auth.exceptions.FakeFacebookProfileException
import games.kapow.auth.exceptions.PostScoreFraudException
import games.kapow.medusa.AppsFlyerEventUtils
import games.kapow.medusa.EventConstants.Status
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.utils.network.NetworkUtils

@AutoFactory
class FbLoginViewModel(val fbLoginHandler: FbLoginHandler, @Provided val bubbleViewModel: BubbleViewModel,
                       @Provided private val onboardingService: OnboardingService,
                       @Provided private val appsFlyerEventUtils: AppsFlyerEventUtils,
                       @Provided private val networkUtils: NetworkUtils) {

    /**
     * Each state carries the string resource used as the login button text.
     */
    enum class State(val stringRes: Int) {
        DEFAULT(R.string.fb_login_text),
        OPENING_FB(R.string.fb_login_button_state_area_fb),
        LOGGING_IN(R.string.fb_login_button_state_logging_in),
    }

    val state = ObservableField<State>(State.DEFAULT)

    fun onClickLogin(currentVisibleScreenNumber: String) {
        appsFlyerEventUtils.sendFbLoginTappedEvent(currentVisibleScreenNumber)
        // Any earlier bubble is hidden before a new attempt, so a stale error does not stay
        // visible during the retry.
        bubbleViewModel.state.set(BubbleViewModel.State.HIDDEN)
        // When offline, Facebook is never contacted and only the network-error bubble is shown;
        // the button state stays as it was.
        if (networkUtils.isCurrentlyConnected()) {
            val accessToken = fbLoginHandler.getAccessTokenIfAlreadyPresent()
            // With a stored token, the Facebook dialog is skipped and the flow goes straight to
            // the profile fetch.
            if (accessToken != null) {
                fetchProfileAndNavigateToMainActivity(accessToken)
            } else {
                startFacebookLogin()
            }
        } else {
            bubbleViewModel.state.set(BubbleViewModel.State.NETWORK_ERROR)
        }
    }

    fun onClickContactUs(context: Context) {
        LogMailerUtil.sendLogsToEmailAddress(context, null)
    }

    private fun startFacebookLogin() {
        // The three callbacks handle a token, an error and completion. Completion is treated as a
        // user cancel: it resets the button and shows no bubble.
        fbLoginHandler.login()
                .doOnSubscribe { state.set(State.OPENING_FB) }
                .subscribe({ accessToken ->
                    appsFlyerEventUtils.sendFbLoggedInEvent(Status.SUCCESS, fbLoginHandler.getPermissionStatusMap(accessToken))
                    fetchProfileAndNavigateToMainActivity(accessToken)
                }, { throwable ->
                    appsFlyerEventUtils.sendFbLoggedInEvent(Status.FAILURE)
                    state.set(State.DEFAULT)
                    // A missing-permissions error gets its own bubble; every other login error
                    // shows the generic one.
                    if (throwable is FbLoginHandler.MissingPermissionsException) {
                        bubbleViewModel.state.set(BubbleViewModel.State.MISSING_FB_PERMISSION)
                    } else {
                        bubbleViewModel.state.set(BubbleViewModel.State.GENERIC_ERROR)
                    }
                }, {
                    appsFlyerEventUtils.sendFbLoggedInEvent(Status.CANCELLED)
                    state.set(State.DEFAULT) // No bubble is shown since the user cancelled
                })
    }

    private fun fetchProfileAndNavigateToMainActivity(token: AccessToken) {
        // doOnSuccess runs before the subscriber's success callback, so post-login work and
        // navigation happen before the success event is sent. An exception thrown there is sent to
        // the error callback instead, and navigation is skipped. doAfterTerminate puts the button
        // back to DEFAULT after either outcome.
        onboardingService.fetchProfile(token)
                .doOnSuccess {
                    // Perform all required operations after logging in successfully
                    onboardingService.performAfterLoggingIn(it)
                    fbLoginHandler.finishCurrentActivityAndOpenMainActivity()
                }
                .doOnSubscribe { state.set(State.LOGGING_IN) }
                .doAfterTerminate { state.set(State.DEFAULT) }
                .subscribe({
                    // The profile's jid string is parsed so its guid can be attached to the
                    // success event.
                    val jid = Jid.getJid(it.jid)
                    appsFlyerEventUtils.sendUserLoggedInEvent(Status.SUCCESS, jid.guid)
                }, {
                    throwable ->
                    appsFlyerEventUtils.sendUserLoggedInEvent(Status.FAILURE)
                    // The Facebook session is logged out before the error is mapped to a bubble.
                    FbLoginHandler.logout()
                    handleAuthLoginError(throwable)
                })
    }

    private fun handleAuthLoginError(throwable: Throwable) {
        // Three known auth exceptions get their own bubble states; any other throwable shows the
        // generic error.
        bubbleViewModel.state.set(
                when (throwable) {
                    is AlreadyRegisteredWithDeviceException -> BubbleViewModel.State.ALREADY_REGISTERED_WITH_DEVICE
                    is PostScoreFraudException -> BubbleViewModel.State.POST_SCORE_FRAUD
                    is FakeFacebookProfileException -> BubbleViewModel.State.FAKE_FACEBOOK_PROFILE
                    else -> BubbleViewModel.State.GENERIC_ERROR
                }
        )
    }
}
