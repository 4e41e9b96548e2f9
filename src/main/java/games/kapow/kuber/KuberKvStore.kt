/*
 * Keeps kuber values in a preference store named "kuber_store" and exposes each as a reactive
 * preference: fixed long keys for minimum payout and balance, and one float key per currency pair
 * for conversion rates.
 */
package games.kapow.kuber

import android.content.Context

import com.f2prateek.rx.preferences2.Preference

import games.kapow.kvstore.RxKvStore

class KuberKvStore(context: Context) : RxKvStore(context, "kuber_store") {
    val minPayoutAmount: Preference<Long> = rxPreferences.getLong("min_payout_amount")
    val balance: Preference<Long> = rxPreferences.getLong("balance")

    fun setConversionRate(fromCurrency: String, toCurrency: String, rate: Float) {
        getConversionRate(fromCurrency, toCurrency).set(rate)
    }

    fun getConversionRate(fromCurrency: String, toCurrency: String): Preference<Float> {
        // The key depends on order, so USD to INR is stored under conversion_rate_USD_INR, apart
        // from INR to USD.
        return rxPreferences.getFloat("conversion_rate_${fromCurrency}_$toCurrency")
    }

    companion object
}
