/*
 * Keeps Firebase Analytics user properties in step with the app. Device and app details are set
 * once when an instance is created. The setters then overwrite single properties as the user's
 * profile, balance and counts change. Numeric values are sent as their toString text, because user
 * properties take strings.
 */
package games.kapow.firebase

import android.annotation.SuppressLint
import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

import games.kapow.config_module.AppConfig
import games.kapow.utils.UAInfo

class AnalyticsManager(context: Context) {

    companion object

    @SuppressLint("MissingPermission")
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    init {
        // Set the basic device and app information
        with(firebaseAnalytics) {
            setUserProperty("deviceType", "mobile")
            setUserProperty("os", "Android")
            setUserProperty("osVersion", UAInfo.osVersion)
            // The numeric version code is sent as text, not a display version name.
            setUserProperty("appVersion", AppConfig.getAppVersionCode().toString())
            setUserProperty("timezone", UAInfo.getTimeZoneValue())
        }
    }

    fun setUserBalance(balance: Double) {
        // Double formatting applies, so a balance of 12 is sent as "12.0".
        firebaseAnalytics.setUserProperty("balance", balance.toString())
    }

    fun setUserProfile(guid: String, countryCode: String, currencyCode: String, gender: String) {
        with(firebaseAnalytics) {
            setUserProperty("guid", guid)
            setUserProperty("countryCode", countryCode)
            setUserProperty("currencyCode", currencyCode)
            setUserProperty("userGender", gender)
        }
    }

    fun setFriendCount(count: Int) {
        firebaseAnalytics.setUserProperty("friendCount", count.toString())
    }

    fun setRoomCount(count: Int) {
        firebaseAnalytics.setUserProperty("roomCount", count.toString())
    }
}
