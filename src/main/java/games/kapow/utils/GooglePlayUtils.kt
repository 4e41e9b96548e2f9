package games.kapow.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import games.kapow.utils.extensions.checkIfPackageExists

object GooglePlayUtils {
    private const val PLAY_SERVICES_PACKAGE = "com.google.android.gms"

    @JvmStatic
    fun isGooglePlayServicesAvailable(context: Context): Boolean =
            context.checkIfPackageExists(PLAY_SERVICES_PACKAGE)

    /**
     * A market: link, or a link to the Play Store's web site.
     */
    @JvmStatic
    fun isPlayStoreUrl(uri: Uri): Boolean =
            uri.scheme == "market" || uri.host == "play.google.com"

    /**
     * Opens this app's listing in the Play Store app, or on the web when no store app is there.
     */
    @JvmStatic
    fun openPlayStoreListing(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(viewIntent("market://details?id=$packageName"))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(viewIntent("https://play.google.com/store/apps/details?id=$packageName"))
        }
    }

    private fun viewIntent(url: String) =
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
