/*
 * Drives a card that signs the user back in to Facebook. When a network connection exists, the
 * reLogin result's token flows through the chain: the transport is disconnected with an
 * FbSessionExpiredException, the profile is fetched with that token, and the stream is then
 * authenticated. isLoading reflects progress, and any failure is logged and turned into a toast.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import games.kapow.app.R
import games.kapow.app.services.OnboardingService
import games.kapow.app.ui.handlers.ExceptionHandler
import games.kapow.app.ui.handlers.FbLoginHandler
import games.kapow.app.ui.view_models.contracts.CardViewModel
import games.kapow.door.TransportService
import games.kapow.roster.exceptions.FbSessionExpiredException
import games.kapow.stream.StreamService
import games.kapow.utils.network.NetworkUtils
import games.kapow.utils.rxjava.errorSubscribe
import io.reactivex.Maybe
import to.talk.logging.LoggerFactory

@AutoFactory
class FbReAuthenticateViewModel(
        private val fbLoginHandler: FbLoginHandler,
        @Provided private val exceptionHandler: ExceptionHandler,
        @Provided private val networkUtils: NetworkUtils,
        @Provided val onboardingService: OnboardingService,
        @Provided private val transportService: TransportService,
        @Provided val streamService: StreamService) : CardViewModel() {

    override val id: String = FbReAuthenticateViewModel::class.java.simpleName
    val isLoading = ObservableBoolean(false)

    fun onClickLogin() {
        if (networkUtils.isCurrentlyConnected()) {
            // defer makes reLogin run only when the chain is subscribed. doOnComplete clears
            // isLoading only when the Maybe finishes without a token. doAfterTerminate calls
            // streamService.authenticate whether fetchProfile succeeds or fails.
            Maybe.defer { fbLoginHandler.reLogin() }
                    .doOnSubscribe { isLoading.set(true) }
                    .doOnComplete { isLoading.set(false) }
                    .flatMapSingle { authToken -> transportService.disconnect(FbSessionExpiredException()).map { authToken } }
                    .flatMapCompletable { authToken -> onboardingService.fetchProfile(authToken).toCompletable().doAfterTerminate { streamService.authenticate() } }
                    .errorSubscribe { throwable ->
                        logger.error("Error ReAuthenticating. $throwable")
                        // An error skips doOnComplete, so the spinner is cleared here before the
                        // toast is shown.
                        isLoading.set(false)
                        handleLoginError(throwable)
                    }
        } else {
            // Without a connection no login is attempted and isLoading stays false.
            exceptionHandler.showToastOnError(R.string.network_not_available)
        }
    }

    /**
     * UnsupportedAccountLoginException gets its own message; every other throwable gets the
     * generic one.
     */
    private fun handleLoginError(throwable: Throwable) {
        when (throwable) {
            is FbLoginHandler.UnsupportedAccountLoginException -> exceptionHandler.showToastOnError(R.string.non_player_account_login)
            else -> exceptionHandler.showToastOnError(R.string.non_http_error)
        }
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(FbReAuthenticateViewModel::class.java.simpleName)
    }
}
