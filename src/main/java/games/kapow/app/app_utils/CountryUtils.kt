/*
 * Supplies a fixed list of supported countries, picks a default from the SIM's country code, and
 * fills a country adapter with that list.
 */
package games.kapow.app.app_utils

import android.content.Context
import android.telephony.TelephonyManager

import games.kapow.app.ui.adapters.CountryAdapter
import games.kapow.utils.Country

import java.util.Locale

object CountryUtils {
    /**
     * Builds a new mutable list on every access, so one caller's changes never reach another; the
     * order is AU, CA, IN, UK, US.
     */
    val supportedCountryList: MutableList<Country>
        get() {
            val countryList = ArrayList<Country>()
            countryList.add(Country.AU)
            countryList.add(Country.CA)
            countryList.add(Country.IN)
            countryList.add(Country.UK)
            countryList.add(Country.US)

            return countryList
        }

    fun getDefaultSupportedCountry(context: Context): Country {
        val telephonyManager = context
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The SIM code is uppercased before it is compared with isoAlpha2Code; when nothing
        // matches, including an empty code, the first entry, AU, is returned.
        val defaultCountry = telephonyManager.simCountryIso.uppercase(Locale.getDefault())
        val supportedCountries = supportedCountryList

        return supportedCountries.firstOrNull { it.isoAlpha2Code == defaultCountry } ?: supportedCountries[0]
    }

    fun getSupportedCountryAdapter(context: Context): CountryAdapter {
        val adapterCountry = CountryAdapter(context)
        adapterCountry.addAll(supportedCountryList)

        return adapterCountry
    }
}
