/*
 * Lets the JavaScript side ask the app to share text on Facebook, Twitter or a generic share
 * sheet. ask reads the medium and text from the argument, logs a share event, and passes a
 * medium-specific share action to fetchFromPontusAndShare. That helper fetches an invite message
 * from PontusService and runs the action with its link only after the fetch succeeds.
 */
package games.kapow.jsbridge.plugins

import android.app.Activity
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge
import games.kapow.jsbridge.JsBridge.Version.*
import games.kapow.jsbridge.models.SocialSharingMedium
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.pontus.PontusService
import games.kapow.pontus.models.InviteMessageResponse
import games.kapow.pontus.models.Medium
import games.kapow.utils.social.SharingUtils
import io.reactivex.Single
import java.io.InputStream
import java.lang.ref.WeakReference

class SharePlugin(
    activity: Activity,
    private val pontusService: PontusService,
    private val eventUtils: EventUtils,
    private val roomManager: RoomManager,
    private val gameSessionId: String
): PluginManager.Plugin("Share", activity.applicationContext) {
    companion object {
        private const val JS_ASSET_FILE_PATH = "plugins/share_plugin_v1.js"
    }

    /**
     * The activity is held weakly, so this plugin does not keep it alive; share actions check that
     * it still exists before using it.
     */
    private val activityWeakReference = WeakReference(activity)

    override fun ask(arg: JsonElement?, version: JsBridge.Version): Single<JsonElement> {
        return when (version) {
            TWO, TWO_POINT_ONE, TWO_POINT_TWO, ONE_POINT_SIX, ONE_POINT_FIVE, ONE_POINT_FOUR, ONE_POINT_THREE, ONE_POINT_TWO, ONE_POINT_ONE, ONE -> {
                // The argument must be a JsonObject; any other value, including null, makes this
                // cast throw.
                val attr = arg as JsonObject
                // A missing "medium" key and an explicit JSON null both fall back to "generic".
                val medium = if (attr["medium"] == null ||
                    attr["medium"] == JsonNull.INSTANCE) {
                    "generic"
                } else {
                    attr["medium"].asString
                }
                val text = attr["text"]

                try {
                    // Matching ignores case: "twitter" becomes "TWITTER". A name that is not a
                    // constant makes valueOf throw IllegalArgumentException, which the catch below
                    // turns into an error Single.
                    val mediumType = SocialSharingMedium.valueOf(medium.uppercase())
                    // The event is recorded with status SUCCESS as soon as the medium is
                    // recognised, before the invite message is fetched or anything is shared.
                    eventUtils.sendOutcomeSharedEvent(
                        roomManager.game.id,
                        roomManager.room?.roomJid,
                        gameSessionId,
                        mediumType.name,
                        EventConstants.Source.IN_GAME,
                        EventConstants.Status.SUCCESS
                    )
                    // Each branch shares the text followed by the fetched link. For example,
                    // TWITTER with text "Join me" and link L tweets "Join me L".
                    when (mediumType) {
                        SocialSharingMedium.FACEBOOK -> {
                            fetchFromPontusAndShare(Medium.FB_POST) {
                                // If the activity has been collected, the share is skipped, but
                                // the Single still completes with JsonNull.
                                activityWeakReference.get()?.let { activity ->
                                    SharingUtils.shareOnFacebook(activity, text.asString, it.link)
                                }

                            }
                        }
                        SocialSharingMedium.TWITTER -> {
                            fetchFromPontusAndShare(Medium.TWITTER_POST) {
                                activityWeakReference.get()?.let { activity ->
                                    SharingUtils.tweetMessage(activity, "${text.asString} ${it.link}")
                                }
                            }
                        }
                        else -> {
                            // Any recognised medium other than Facebook or Twitter uses the
                            // generic invite message and the system share sheet.
                            fetchFromPontusAndShare(Medium.GENERIC) {
                                activityWeakReference.get()?.let { activity ->
                                    activity.startActivity(
                                        SharingUtils.getGenericShareSheetIntent(context, "${text.asString} ${it.link}")
                                    )
                                }
                            }
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    // Only an unknown medium name reaches this branch.
                    Single.error<JsonElement>(Throwable("Invalid medium for sharing"))
                }
            }
        }
    }

    /**
     * The share action runs as a side effect of a successful fetch, so nothing is shared until the
     * Single is subscribed. The response is mapped to JsonNull, so the caller receives null rather
     * than the invite message.
     */
    private fun fetchFromPontusAndShare(medium: Medium, shareAction: (InviteMessageResponse) -> Unit): Single<JsonElement> {
        return pontusService.fetchInviteMessage(medium).doOnSuccess {
            shareAction(it)
        }.map { JsonNull.INSTANCE }
    }

    /**
     * The same JavaScript asset is returned for every bridge version.
     */
    override fun getJsModuleStream(version: JsBridge.Version): InputStream = context.assets.open(JS_ASSET_FILE_PATH)
}
