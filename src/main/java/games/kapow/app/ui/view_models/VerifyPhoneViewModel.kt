/*
 * Runs a phone-number verification flow through observable fields that a bound layout reads and
 * writes. On creation it shows the stored number as verified, or preselects a supported country.
 * requestVerificationCode sends an OTP for the number built from country and mobileNumber. On
 * success, registerForOtpEvent waits on the event bus for an OTP_RECEIVED event, fills otp and
 * calls onVerifyOtpClicked, which leads to verifyOtpReceived and the profile update. Every failure
 * path goes through a show*Error helper, which sets showOtpCardError, errorMessage and errorIcon
 * together. registerSmsReceiver and unregisterSmsReceiver work on one shared receiver instance, so
 * the owner should call unregisterSmsReceiver when the screen goes away.
 */
package games.kapow.app.ui.view_models

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.view.View

import com.google.i18n.phonenumbers.NumberParseException
import com.tbruyelle.rxpermissions2.RxPermissions

import games.kapow.app.R
import games.kapow.app.app_utils.CountryUtils
import games.kapow.app.broadcast_receivers.SmsBroadcastReceiver
import games.kapow.app.models.events.AuthEvent
import games.kapow.app.modules.GenericDialogFragmentManager
import games.kapow.auth.AuthService
import games.kapow.auth.exceptions.OtpInvalidException
import games.kapow.auth.exceptions.PhoneAlreadyAddedException
import games.kapow.kuber.KuberService
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.utils.Country
import games.kapow.utils.event.EventBus
import games.kapow.utils.network.NetworkUtils
import games.kapow.utils.phonenumber.PhoneNumber
import games.kapow.utils.phonenumber.PhoneNumberBoilingUtils
import games.kapow.utils.ui.ViewAnimationUtils
import games.kapow.zeus.ZeusService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import to.talk.logging.LoggerFactory

/**
 * The services are passed in rather than looked up, so the view model holds no static state apart
 * from its logger.
 */
class VerifyPhoneViewModel(private val context: Context,
                           internal val authService: AuthService,
                           private val zeusService: ZeusService,
                           internal val kuberService: KuberService,
                           private val networkUtils: NetworkUtils,
                           private val eventBus: EventBus,
                           private val rxPermissions: RxPermissions,
                           internal val eventUtils: EventUtils,
                           private val genericDialogFragmentManager: GenericDialogFragmentManager
) {
    /**
     * Holds the single live OTP subscription; registerForOtpEvent checks isInitialized before
     * disposing it, because the property is unset until the first successful request.
     */
    private lateinit var otpEventHandler: Disposable
    /**
     * Moves from NOT_REQUESTING to REQUESTING or REQUEST_RESENDING (the value the caller passes),
     * then to REQUESTED on success; on failure it goes back according to the rule in the error
     * branch of requestVerificationCode.
     */
    val otpRequestingStatus: ObservableField<OtpRequestingStatus> = ObservableField(OtpRequestingStatus.NOT_REQUESTING)
    val showOtpCardError: ObservableBoolean = ObservableBoolean(false)
    val mobileNumber: ObservableField<String> = ObservableField("")
    val country: ObservableField<Country> = ObservableField()
    val otp: ObservableField<String> = ObservableField("")
    val errorMessage: ObservableField<String> = ObservableField("")
    val errorIcon: ObservableField<Drawable> = ObservableField()
    private val smsBroadcastReceiver = SmsBroadcastReceiver()
    /**
     * Has no initializer because init picks the starting value: VERIFIED when the profile already
     * has a number, NOT_VERIFYING otherwise.
     */
    val otpVerificationStatus: ObservableField<OtpVerificationStatus>

    init {
        // A stored number counts as already verified. It is split back into a national number and
        // a country, so the screen shows the same inputs that getPhoneNumber would join again.
        val mobileNumberOrNull = zeusService.getUserMobileNumber()
        if (mobileNumberOrNull != null) {
            otpVerificationStatus = ObservableField(OtpVerificationStatus.VERIFIED)
            try {
                // getPhoneNumber uses the same "ZZ" region argument, and it prepends the calling
                // code to the national number.
                val phoneNumber = PhoneNumberBoilingUtils.convertToPhoneNumber(mobileNumberOrNull, "ZZ")
                this.mobileNumber.set(phoneNumber.nationalNumber.toString())
                country.set(Country.getCountryByCode(PhoneNumberBoilingUtils.getCountryFromPhone(phoneNumber, "ZZ")))
            } catch (e: NumberParseException) {
                // an unparseable stored number leaves the fields at their defaults
            }
        } else {
            otpVerificationStatus = ObservableField(OtpVerificationStatus.NOT_VERIFYING)
            // The user's country is used only if it is in the supported list; otherwise
            // CountryUtils picks a default from the context.
            val currentCountry = Country.getCountryByCode(zeusService.getUserCountryCode())
            country.set(if (CountryUtils.supportedCountryList.contains(currentCountry))
                currentCountry else CountryUtils.getDefaultSupportedCountry(context))
        }
    }

    /**
     * Builds the number by joining strings. For example, if callingCode is "+1" and mobileNumber
     * is "5551234567", the parsed text is "+15551234567". Throws NumberParseException when that
     * text does not parse.
     */
    internal fun getPhoneNumber(): PhoneNumber =
            PhoneNumberBoilingUtils.convertToPhoneNumber(country.get().callingCode.plus(mobileNumber.get()),
                    "ZZ")

    /**
     * Checks the network first. If connected, it asks for RECEIVE_SMS and then sends the OTP
     * whether or not the permission was granted. Without the permission the user must type the
     * code.
     */
    fun requestVerificationCode(v: View, requestingStatus: OtpRequestingStatus) {
        if (!networkUtils.isCurrentlyConnected()) {
            showOtpCardError.set(true)
            showNoNetworkError(v.context)
        } else {
            rxPermissions.request(Manifest.permission.RECEIVE_SMS)
                    .subscribe { granted ->
                        if (granted) {
                            // The SMS receiver is registered only when the permission is granted.
                            registerSmsReceiver()
                        }
                        // The card error is cleared before the request starts, so an old error
                        // does not stay visible while the request runs.
                        showOtpCardError.set(false)
                        otpRequestingStatus.set(requestingStatus)
                        authService.sendOtp(getPhoneNumber())
                                .subscribe(
                                        {
                                            logger.debug("Otp requested successfully")
                                            // Listening for the OTP starts only after the send
                                            // succeeds, so a failed request leaves no event
                                            // listener behind.
                                            registerForOtpEvent(v)
                                            otpRequestingStatus.set(OtpRequestingStatus.REQUESTED)
                                            eventUtils.sendOtpIssuedEvent(EventConstants.Status.SUCCESS, country.get().callingCode, mobileNumber.get())
                                        },
                                        { throwable ->
                                            logger.error("Otp requesting failed $throwable")
                                            eventUtils.sendOtpIssuedEvent(EventConstants.Status.FAILURE, country.get().callingCode, mobileNumber.get())
                                            showOtpCardError.set(true)
                                            // A failed resend returns to REQUESTED, because an
                                            // earlier request already succeeded and the code entry
                                            // stays usable. A failed first request returns to
                                            // NOT_REQUESTING.
                                            if (requestingStatus == OtpRequestingStatus.REQUEST_RESENDING)
                                                otpRequestingStatus.set(OtpRequestingStatus.REQUESTED)
                                            else otpRequestingStatus.set(OtpRequestingStatus.NOT_REQUESTING)
                                            // the backend signals the request limit only through the error message
                                            if (throwable.message != null && throwable.message!!.contains("MAX LIMIT REACHED"))
                                                // Only an error message containing "MAX LIMIT
                                                // REACHED" gets the limit-specific error; any other
                                                // failure, including a null message, gets the
                                                // generic one.
                                                showMaxLimitReachedError(v.context)
                                            else showSomethingWentWrongError(v.context)
                                        }
                                )
                    }
        }
    }

    /**
     * Disposes any previous listener first, so a resend never leaves two subscriptions. doOnNext
     * stores the code before the doAfterNext steps run, so verification reads the new value. The
     * handler disposes itself after the first match, so only one OTP is acted on. retry()
     * resubscribes after an error, so an error does not end the wait.
     */
    internal fun registerForOtpEvent(v: View) {
        if (::otpEventHandler.isInitialized) otpEventHandler.dispose()
        otpEventHandler = eventBus.observable(AuthEvent::class.java)
                .filter { it.type === AuthEvent.Type.OTP_RECEIVED }
                .map { otpAuthEvent -> otpAuthEvent.value.toString() }
                .doOnNext { receivedOtp -> otp.set(receivedOtp) }
                .doAfterNext { otpEventHandler.dispose() }
                .doAfterNext { onVerifyOtpClicked(v) }
                .doOnError { logger.error(it.message) }
                .retry()
                .subscribe()
    }

    /**
     * When the selected country differs from the profile's country, verification runs only from
     * the callback of the country-change dialog. The profile's ISO code is passed on for the
     * analytics event in either case.
     */
    fun onVerifyOtpClicked(expandableCard: View) {
        if (!networkUtils.isCurrentlyConnected()) {
            showNoNetworkError(expandableCard.context)
            showOtpCardError.set(true)
        } else {
            val oldCountry = Country.getCountryByCode(zeusService.getUserCountryCode())
            val newCountry = country.get()
            if (oldCountry != newCountry)
                genericDialogFragmentManager.showCountryChangeDialog(newCountry) {
                    verifyOtpReceived(expandableCard, oldCountry.isoAlpha2Code)
                }
            else
                verifyOtpReceived(expandableCard, oldCountry.isoAlpha2Code)
        }
    }

    /**
     * Sets VERIFYING before doing anything else. If the number cannot be parsed, it returns early
     * and resets the status to NOT_VERIFYING with a generic error.
     */
    private fun verifyOtpReceived(expandableCard: View, oldCountry: String) {
        showOtpCardError.set(false)
        otpVerificationStatus.set(OtpVerificationStatus.VERIFYING)
        otp.get()?.let {
            val phoneNumberToVerify: PhoneNumber = try {
                getPhoneNumber()
            } catch (e: NumberParseException) {
                logger.error("Phone number could not be parsed $e")
                otpVerificationStatus.set(OtpVerificationStatus.NOT_VERIFYING)
                showSomethingWentWrongError(expandableCard.context)
                return
            }
            // Results are observed on the main thread because the callbacks collapse a view and
            // update bound fields.
            authService.verifyOtpAndUpdateProfile(phoneNumberToVerify, it)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                logger.debug("Otp verified successfully")
                                ViewAnimationUtils.collapse(expandableCard)
                                otpVerificationStatus.set(OtpVerificationStatus.VERIFIED)
                                // Only the success event carries the redeem mode, in lowercase;
                                // the failure event passes null in that position.
                                eventUtils.sendOtpVerifiedEvent(phoneNumberToVerify.countryCode, phoneNumberToVerify.nationalNumber,
                                        oldCountry, kuberService.getRedeemMode().name.toLowerCase(), EventConstants.Status.SUCCESS)
                            },
                            {
                                throwable ->
                                eventUtils.sendOtpVerifiedEvent(phoneNumberToVerify.countryCode, phoneNumberToVerify.nationalNumber,
                                        oldCountry, null, EventConstants.Status.FAILURE)
                                // INVALID keeps the card open so the user can enter the code
                                // again. Every other failure resets the status to NOT_VERIFYING
                                // and shows an error specific to the exception type.
                                if (throwable is OtpInvalidException) {
                                    logger.error("Received invalid otp $throwable")
                                    otpVerificationStatus.set(OtpVerificationStatus.INVALID)
                                } else if (throwable is PhoneAlreadyAddedException) {
                                    otpVerificationStatus.set(OtpVerificationStatus.NOT_VERIFYING)
                                    logger.error("Otp verification failed $throwable")
                                    showPhoneAlreadyAddedError(expandableCard.context)
                                } else {
                                    otpVerificationStatus.set(OtpVerificationStatus.NOT_VERIFYING)
                                    logger.error("Otp verification failed $throwable")
                                    showSomethingWentWrongError(expandableCard.context)
                                }
                            }
                    )
        }
    }

    /**
     * Each show*Error helper sets the error flag itself and resolves its text and icon from the
     * context passed in, which is the view's context rather than the constructor's.
     */
    private fun showNoNetworkError(context: Context) {
        showOtpCardError.set(true)
        errorMessage.set(context.getString(R.string.error_no_internet_connection_try_again))
        errorIcon.set(ContextCompat.getDrawable(context, R.drawable.ic_no_internet))
    }

    internal fun showSomethingWentWrongError(context: Context) {
        showOtpCardError.set(true)
        errorMessage.set(context.getString(R.string.error_server_error))
        errorIcon.set(ContextCompat.getDrawable(context, R.drawable.ic_something_went_wrong))
    }

    internal fun showMaxLimitReachedError(context: Context) {
        showOtpCardError.set(true)
        errorMessage.set(context.getString(R.string.error_otp_request_max_limit_reached))
        errorIcon.set(ContextCompat.getDrawable(context, R.drawable.ic_otp_max_limit))
    }

    internal fun showPhoneAlreadyAddedError(context: Context) {
        showOtpCardError.set(true)
        errorMessage.set(context.getString(R.string.error_otp_already_authenticated))
        errorIcon.set(ContextCompat.getDrawable(context, R.drawable.ic_otp_already_authenticated))
    }

    /**
     * Registers the shared receiver for incoming-SMS broadcasts on the constructor context.
     */
    fun registerSmsReceiver() {
        context.registerReceiver(smsBroadcastReceiver, IntentFilter("android.provider.Telephony.SMS_RECEIVED"))
    }

    /**
     * Swallowing IllegalArgumentException lets this be called even when registration never
     * happened, for example after the permission was denied.
     */
    fun unregisterSmsReceiver() {
        try {
            context.unregisterReceiver(smsBroadcastReceiver)
        } catch (e: IllegalArgumentException) {
            // the receiver was not registered
        }
    }

    /**
     * Drives the verification part of the UI. INVALID is set only for OtpInvalidException.
     */
    enum class OtpVerificationStatus {
        NOT_VERIFYING,
        VERIFYING,
        VERIFIED,
        INVALID
    }

    enum class OtpRequestingStatus {
        NOT_REQUESTING,
        REQUESTING,
        REQUESTED,
        REQUEST_RESENDING,
    }

    companion object {

        /**
         * Shared by all instances through the companion object and named after the class.
         */
        private val logger = LoggerFactory.getTrimmer(VerifyPhoneViewModel::class.java.simpleName)
    }
}
