/*
 * Asks RootBeer whether the device looks rooted, skipping its BusyBox check for the manufacturer
 * and model matched in checkForBusyBoxFalsePositives.
 */
package games.kapow.utils

import android.content.Context
import android.os.Build

import com.scottyab.rootbeer.RootBeer

object RootUtils {
    fun isDeviceRooted(context: Context): Boolean {
        val rootBeer = RootBeer(context)
        return if (checkForBusyBoxFalsePositives()) {
            rootBeer.isRootedWithoutBusyBoxCheck
        } else {
            rootBeer.isRooted
        }
    }

    private fun checkForBusyBoxFalsePositives(): Boolean {
        // Manufacturer and model are compared ignoring case.
        return "oneplus".equals(Build.MANUFACTURER, ignoreCase = true) ||
                ("motorola".equals(Build.MANUFACTURER, ignoreCase = true) && "xt1021".equals(Build.MODEL, ignoreCase = true))
    }
}
