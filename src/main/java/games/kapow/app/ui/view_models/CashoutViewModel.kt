/*
 * Handles a cashout request. It checks connectivity, redeems the user's current balance to the
 * cashoutTo destination, records an analytics event for the outcome, and exposes progress and
 * error details as observable fields. cashoutStatus moves from DEFAULT to PROCESSING, then to
 * SUCCESS, or back to DEFAULT on any failure. The error fields are filled only when the error card
 * is to be shown.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat

import games.kapow.app.R
import games.kapow.app.modules.GenericDialogFragmentManager
import games.kapow.kuber.KuberService
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.utils.network.NetworkUtils
import games.kapow.zeus.ZeusService

import io.reactivex.android.schedulers.AndroidSchedulers

import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class CashoutViewModel(val kuberService: KuberService, private val zeusService: ZeusService,
                       private val networkUtils: NetworkUtils,
                       private val genericDialogFragmentManager: GenericDialogFragmentManager,
                       val eventUtils: EventUtils) {

    val cashoutTo = ObservableField("")
    val cashoutStatus = ObservableField(CashoutStatus.DEFAULT)
    val showCashoutCardError = ObservableBoolean(false)
    val errorMessage = ObservableField("")
    val errorIcon = ObservableField<Drawable>()

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(VerifyPhoneViewModel::class.java.simpleName)
    }

    fun onClickCashout(context: Context) {
        // Clears the error card from any earlier attempt before the new one starts.
        showCashoutCardError.set(false)
        cashoutStatus.set(CashoutStatus.PROCESSING)

        // With no connection the request is never sent, and the status returns to DEFAULT right
        // away.
        if (!networkUtils.isCurrentlyConnected()) {
            showNoNetworkError(context)
            cashoutStatus.set(CashoutStatus.DEFAULT)
        } else {
            // Mode and currency are read once, before subscribing, and the same values go to both
            // the redeem call and the event.
            val mode = kuberService.getRedeemMode()
            val currencyCode = zeusService.getUserCurrencyCode()

            // take(1) uses only the first balance emitted, and that whole balance is passed to
            // redeemCredits.
            kuberService.balance
                    .take(1)
                    .flatMapSingle { balance ->
                        kuberService.redeemCredits(balance, currencyCode, cashoutTo.get())
                                .doOnSuccess {
                                    // The mode's name is lowercased for the event. These doOn
                                    // hooks run before observeOn, so the event is sent before the
                                    // UI updates, on whichever thread the Single emits.
                                    eventUtils.sendCashoutRequestedEvent(mode.name.toLowerCase(), balance,
                                            currencyCode, cashoutTo.get(), EventConstants.Status.SUCCESS)
                                }
                                .doOnError {
                                    eventUtils.sendCashoutRequestedEvent(mode.name.toLowerCase(), balance,
                                            currencyCode, cashoutTo.get(), EventConstants.Status.FAILURE)
                                }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        cashoutStatus.set(CashoutStatus.SUCCESS)
                        genericDialogFragmentManager.showRedeemSuccessfulDialog(mode)
                    }, {
                        // A failure returns to DEFAULT instead of a separate state, so the button
                        // becomes usable again while the error card explains what went wrong.
                        cashoutStatus.set(CashoutStatus.DEFAULT)
                        showCashoutFailure(context)
                        logger.error("Cashout request failed $it")
                    })
        }
    }

    private fun showNoNetworkError(context: Context) {
        showCashoutCardError.set(true)
        errorMessage.set(context.getString(R.string.internet_issue))
        errorIcon.set(ContextCompat.getDrawable(context, R.drawable.ic_play_24dp))
    }

    private fun showCashoutFailure(context: Context) {
        showCashoutCardError.set(true)
        errorMessage.set(context.getString(R.string.cashout_generic_error))
        errorIcon.set(ContextCompat.getDrawable(context, R.drawable.ic_warning_grey_24dp))
    }

    enum class CashoutStatus {
        DEFAULT, PROCESSING, SUCCESS
    }
}
