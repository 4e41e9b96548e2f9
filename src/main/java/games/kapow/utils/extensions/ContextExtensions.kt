package games.kapow.utils.extensions

import android.content.Context
import android.content.pm.PackageManager

/**
 * Checks if a specific package exists on user device
 * @param packageName name of the package
 * @return a boolean value (true if package exists, false if not)
 */
fun Context.checkIfPackageExists(packageName: String): Boolean {
  return try {
    // Only whether the lookup throws matters; a missing package raises NameNotFoundException,
    // which maps to false.
    packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
    true
  } catch(e: PackageManager.NameNotFoundException) {
    false
  }
}

@JvmName("checkIfPackageExistsIn")
fun checkIfPackageExists(context: Context, packageName: String): Boolean =
  context.checkIfPackageExists(packageName)
