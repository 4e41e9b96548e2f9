/*
 * Turns a tapped link string into an ActionUrl and then into an Intent that opens the right
 * screen. parseActionUrl validates and splits the URL, getIntentFromActionUrl picks the target
 * from the scheme and path, and handleLinkTap joins the two with the tap's notification extras.
 * The activity is started only when the returned Runnable is run, not while the Intent is being
 * built.
 */
package games.kapow.app.app_utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import games.kapow.alerts.AlertsConnector
import games.kapow.app.ui.activities.FbLoginActivity
import games.kapow.app.ui.activities.GenericWebViewActivity
import games.kapow.app.ui.activities.MainActivity
import games.kapow.notification_center.models.ActionUrl
import games.kapow.utils.GooglePlayUtils
import java.io.Serializable
import java.util.LinkedHashMap
import to.talk.logging.LoggerFactory

class DeepLinkingResolver : AlertsConnector {

    companion object {
        private val logger = LoggerFactory.getTrimmer(DeepLinkingResolver::class.java.simpleName)

        fun parseActionUrl(uriStr: String?): ActionUrl? {
            if (uriStr == null) return null

            val uri = Uri.parse(uriStr)

            if (uri.authority == null || uri.scheme == null) {
                return null
            }

            val path = ActionUrl.Path.parsePath(uri.authority + uri.path) ?: return null

            val scheme = uri.scheme
            val params = uri.queryParameterNames
            val paramsMap = LinkedHashMap<String, String>()
            // queryParameterNames is a set, so a repeated name appears once, and getQueryParameter
            // keeps only its first value. LinkedHashMap keeps the order in which the names were
            // read.
            for (param in params) {
                paramsMap[param] = uri.getQueryParameter(param)
            }

            return ActionUrl(scheme, path, paramsMap)
        }

        private fun isActionUrlDeepLinkedToKapow(actionUrl: ActionUrl): Boolean {
            // check scheme
            val scheme = actionUrl.scheme
            logger.debug("Scheme for the url: $scheme")
            // Only an exact, case-sensitive "kapow" scheme counts as an in-app link.
            return scheme == "kapow"
        }

        @JvmStatic
        fun getIntentFromActionUrl(context: Context, actionUrl: ActionUrl): Intent {
            // For kapow links, SIGNUP opens FbLoginActivity with no extras, and any other path
            // opens MainActivity with the whole ActionUrl under "action". Other links open Play
            // Store URLs with ACTION_VIEW and everything else in the in-app web view.
            return if (isActionUrlDeepLinkedToKapow(actionUrl)) {
                if (actionUrl.path == ActionUrl.Path.SIGNUP) {
                    Intent(context, FbLoginActivity::class.java)
                } else {
                    Intent(context, MainActivity::class.java).apply {
                        putExtra("action", actionUrl as Serializable)
                    }
                }
            } else {
                if (GooglePlayUtils.isPlayStoreUrl(actionUrl.toUri())) {
                    Intent(Intent.ACTION_VIEW, actionUrl.toUri())
                } else {
                    Intent(context, GenericWebViewActivity::class.java).apply {
                        putExtra("ARG_URL", actionUrl.toString())
                    }
                }
            }
        }
    }

    /**
     * Returns null when the URL does not parse, so the caller has nothing to run. If a
     * notification_id or template_id key is missing from extras, that extra is put as null.
     */
    override fun handleLinkTap(context: Context, url: String?, extras: Bundle): Runnable? {
        return parseActionUrl(url)?.let { action ->
            with(getIntentFromActionUrl(context, action)) {
                putExtra("is_from_social_item_tap", true)
                putExtra("notificationId", extras.getString("notification_id"))
                putExtra("templateId", extras.getString("template_id"))

                Runnable { context.startActivity(this) }
            }
        }
    }

}
