/*
 * Formats a bounty in the user's currency. Amounts already in that currency are formatted as they
 * are, others are first multiplied by KuberService's conversion rate, and the user's currency
 * symbol is placed in front.
 */
package games.kapow.app.ui.view_models

import games.kapow.kuber.KuberService
import games.kapow.utils.string.StringUtils
import games.kapow.zeus.ZeusService
import java.util.Currency

class BountyCurrencyViewModel(
    private val kuberService: KuberService,
    private val zeusService: ZeusService
) {

    fun getBountyText(currency: String, amount: Double): String {
        val currencyValue: String
        if (zeusService.getUserCurrencyCode() == currency)
            currencyValue = StringUtils.getDecimalFormattedValue(amount)
        else {
            // For example, 10 in the bounty currency at a rate of 0.5 becomes 5 before formatting.
            val conversionRate = kuberService.getConversionRate(currency, zeusService.getUserCurrencyCode())
            currencyValue = StringUtils.getDecimalFormattedValue(conversionRate * amount)
        }
        return "${Currency.getInstance(zeusService.getUserCurrencyCode()).symbol}$currencyValue"
    }
}
