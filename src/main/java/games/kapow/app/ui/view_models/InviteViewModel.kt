/*
 * Backs an invite card with the handler's eligible invite mediums and a referral amount shown in
 * the user's own currency. On construction it subscribes to three streams from the injected
 * services: currency code, conversion rate and referral amount in USD. Each time any of them
 * changes, it recomputes the localized amount and writes it into an observable field for data
 * binding. The subscription is tied to this object's AutoDispose scope.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableField

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.uber.autodispose.AutoDispose

import games.kapow.app.ui.handlers.InviteHandler
import games.kapow.app.ui.view_models.contracts.CardViewModel
import games.kapow.kuber.KuberService
import games.kapow.pontus.PontusService
import games.kapow.utils.string.StringUtils
import games.kapow.zeus.ZeusService

import io.reactivex.Observable
import io.reactivex.functions.Function3

import java.util.Currency

@AutoFactory
class InviteViewModel(@Provided zeusService: ZeusService,
                      @Provided kuberService: KuberService,
                      @Provided pontusService: PontusService,
                      val inviteHandler: InviteHandler,
                      val themeViewModel: ThemeViewModel?): CardViewModel(true, true) {
    override val id = InviteViewModel::class.java.simpleName
    val inviteOptionsList = inviteHandler.getListOfEligibleMediums()
    val referralAmount = ObservableField<String>()

    init {
        // combineLatest emits only after all three sources have emitted once, then again on any
        // change. The distinctUntilChanged calls drop repeated values so the field is not
        // rewritten needlessly.
        Observable.combineLatest(
                zeusService.getUserCurrencyCodeObservable().distinctUntilChanged(),
                kuberService.defaultConversionRate.distinctUntilChanged(),
                pontusService.referralAmountInUsd.distinctUntilChanged(),
                Function3<String, Float, Float, Unit> { currencyCode, conversionRate, referralAmountInUsd ->
                    val amount = conversionRate.toDouble() * referralAmountInUsd
                    // Zero or negative amounts leave the field at its previous value, e.g. before
                    // a rate or referral amount is known; with rate 0.9 and 5 USD the amount is
                    // 4.5.
                    if (amount > 0.0) {
                        // Currency.getInstance requires a valid ISO 4217 code and throws
                        // otherwise.
                        val currency = Currency.getInstance(currencyCode)
                        referralAmount.set("${currency.symbol}${StringUtils.getDecimalFormattedValue(amount)}")
                    }
                })
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe()
    }

    /**
     * The handler and theme are left out of equality; only the options list and the referral field
     * are compared.
     */
    override fun equals(other: Any?) = this === other
            || (other is InviteViewModel
            && this.inviteOptionsList == other.inviteOptionsList
            && this.referralAmount == other.referralAmount)

    override fun hashCode(): Int {
        var result = inviteOptionsList.hashCode()
        result = 31 * result + referralAmount.hashCode()
        return result
    }
}
