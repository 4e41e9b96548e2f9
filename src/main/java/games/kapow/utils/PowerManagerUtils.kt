/*
 * Reports whether the device is interactive, using isInteractive on Lollipop and later and
 * isScreenOn before it.
 */
package games.kapow.utils

import android.content.Context
import android.os.Build
import android.os.PowerManager

object PowerManagerUtils {

    fun isScreenInteractive(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return powerManager.isInteractive
        } else {
            return powerManager.isScreenOn
        }

    }
}
