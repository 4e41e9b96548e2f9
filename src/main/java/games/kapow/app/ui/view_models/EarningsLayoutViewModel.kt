/*
 * Exposes observable state for the earnings layout. canUserCashout is recomputed from the latest
 * balance and minimum payout streams of KuberService, and AutoDispose ends the subscription
 * according to this view model's lifecycle.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean
import android.databinding.ObservableDouble

import com.uber.autodispose.AutoDispose

import games.kapow.app.ui.view_models.contracts.LifecycleAwareViewModel
import games.kapow.kuber.KuberService

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class EarningsLayoutViewModel(kuberService: KuberService) : LifecycleAwareViewModel() {

    val fetchingDataFailed: ObservableBoolean = ObservableBoolean(false)

    val minPayoutAmount = ObservableDouble(0.0)
    val canUserCashout = ObservableBoolean(false)

    init {
        // Nothing is emitted until both streams have emitted once. The balance gets a 0.2%
        // allowance, so a balance of 9.99 against a minimum of 10.0 gives about 10.01 and passes,
        // while a minimum of zero or below always yields false.
        Observable.combineLatest(
                kuberService.balance, kuberService.minPayoutAmount,
                BiFunction<Double, Double, Boolean>(
                        { balance, minPayoutAmount -> (balance * 1.002) >= minPayoutAmount && minPayoutAmount > 0 }
                )
        )
                .`as`(AutoDispose.autoDisposable<Boolean>(this))
                .subscribe({ isBalanceRedeemable -> canUserCashout.set(isBalanceRedeemable) })
    }
}
