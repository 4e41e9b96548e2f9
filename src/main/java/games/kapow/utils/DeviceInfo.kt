/*
 * Returns a fresh mutable map of the build's manufacturer, model and device strings under matching
 * keys.
 */
package games.kapow.utils

import android.os.Build

object DeviceInfo {
    fun getDeviceInfo(): MutableMap<String, String> {
        val deviceInfo = mutableMapOf<String, String>()
        deviceInfo["manufacturer"] = Build.MANUFACTURER
        deviceInfo["model"] = Build.MODEL
        deviceInfo["device"] = Build.DEVICE
        return deviceInfo
    }
}
