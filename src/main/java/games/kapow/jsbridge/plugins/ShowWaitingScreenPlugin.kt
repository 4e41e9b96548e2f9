/*
 * Lets the JavaScript side ask the app to show a waiting screen. Only bridge version TWO_POINT_TWO
 * supports this: ask runs the check and the callback, and getJsModuleStream supplies the
 * JavaScript asset. All other versions get an error from ask and a null stream.
 */
package games.kapow.jsbridge.plugins

import android.content.Context
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge
import games.kapow.jsbridge.JsBridge.Version.*
import io.reactivex.Completable
import io.reactivex.Single

class ShowWaitingScreenPlugin(
    context: Context,
    private val roomManager: RoomManager,
    private val showWaitingScreen: () -> Unit
) : PluginManager.Plugin("ShowWaitingScreen", context) {

    companion object {
        private const val JS_ASSET_FILE_PATH = "plugins/show_waiting_screen_plugin_v2.js"
    }

    override fun ask(arg: JsonElement?, version: JsBridge.Version): Single<JsonElement> =
        when(version) {
            // fromCallable defers the call until subscription. An exception thrown by
            // showRelevantWaitingScreen becomes the Single's error instead of escaping ask.
            TWO_POINT_TWO -> {
                Completable.fromCallable { showRelevantWaitingScreen() }
                    .toSingle { JsonNull.INSTANCE }
            }
            TWO, TWO_POINT_ONE, ONE_POINT_SIX, ONE_POINT_FIVE, ONE_POINT_FOUR, ONE_POINT_THREE,
            ONE_POINT_TWO, ONE_POINT_ONE, ONE ->
                Single.error { Throwable("Invalid jsBridge version") }
        }

    override fun getJsModuleStream(version: JsBridge.Version) =
        when(version) {
            // Versions without support return null here rather than an asset stream.
            TWO, TWO_POINT_ONE, ONE_POINT_SIX, ONE_POINT_FIVE, ONE_POINT_FOUR,
            ONE_POINT_THREE, ONE_POINT_TWO, ONE_POINT_ONE, ONE -> null
            TWO_POINT_TWO -> context.assets.open(JS_ASSET_FILE_PATH)}

    /**
     * Throws when there is no current room or when the room is a solo room. In both cases the
     * showWaitingScreen callback is not invoked.
     */
    private fun showRelevantWaitingScreen() {
        roomManager.room?.let {
            if (it.isSoloRoom) throw RuntimeException("No waiting screen to show")
            showWaitingScreen()
        } ?: run { throw RuntimeException("No waiting screen to show") }
    }

}
