/*
 * Exposes a script bridge plugin named "DisplayActiveRooms". From bridge version 1.6 on, it runs
 * the supplied callback to show ongoing games and sends an analytics event built from the session
 * id, game id and room jid. If that work throws, it shows a themed "unknown error" toast, sends
 * the same event marked as failure, and the error still reaches the caller. Both ask and
 * getJsModuleStream split the versions at 1.6. Older versions get an error from ask and no script
 * module.
 */
package games.kapow.jsbridge.plugins

import android.content.Context
import android.widget.Toast
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge
import games.kapow.jsbridge.R
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.utils.ui.UIUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.InputStream

class DisplayActiveRoomsPlugin(context: Context, private val eventUtils: EventUtils,
    private val gameSessionId: String, private val roomManager: RoomManager,
    private val onShowActiveRoomsClicked: () -> Unit)
    : PluginManager.Plugin("DisplayActiveRooms", context) {

    override fun ask(arg: JsonElement?, jsBridgeVersion: JsBridge.Version): Single<JsonElement> = when (jsBridgeVersion) {
        JsBridge.Version.ONE, JsBridge.Version.ONE_POINT_ONE, JsBridge.Version.ONE_POINT_TWO, JsBridge.Version.ONE_POINT_THREE
        , JsBridge.Version.ONE_POINT_FOUR, JsBridge.Version.ONE_POINT_FIVE -> Single.error<JsonElement> { Throwable("Invalid jsBridge version") }

        JsBridge.Version.ONE_POINT_SIX, JsBridge.Version.TWO
        , JsBridge.Version.TWO_POINT_ONE, JsBridge.Version.TWO_POINT_TWO -> {

            Completable.fromCallable {
                // The callback runs first. If it throws, the success event is skipped and the
                // error handler below runs.
                onShowActiveRoomsClicked.invoke()

                // room can be null, in which case the event carries a null room jid.
                eventUtils.sendOngoingGamesAccessedEvent(gameSessionId, roomManager.game.id,
                    roomManager.room?.roomJid, EventConstants.Status.SUCCESS,
                    EventConstants.Source.IN_GAME)
            }.observeOn(AndroidSchedulers.mainThread()).doOnError {
                val unknownErrorToast = Toast.makeText(context, context.getString(R.string.title_unknown_error),
                    Toast.LENGTH_SHORT)

                UIUtils.themeToast(unknownErrorToast)

                unknownErrorToast.show()

                // This is the same event as on success, but with FAILURE status, so failed
                // attempts are counted too.
                eventUtils.sendOngoingGamesAccessedEvent(gameSessionId, roomManager.game.id,
                    roomManager.room?.roomJid, EventConstants.Status.FAILURE,
                    EventConstants.Source.IN_GAME)

            }.observeOn(Schedulers.computation()).toSingle {
                JsonNull.INSTANCE
            }
        }
    }

    override fun getJsModuleStream(version: JsBridge.Version): InputStream? = when (version) {
        JsBridge.Version.ONE, JsBridge.Version.ONE_POINT_ONE, JsBridge.Version.ONE_POINT_TWO,
        JsBridge.Version.ONE_POINT_THREE, JsBridge.Version.ONE_POINT_FOUR, JsBridge.Version.ONE_POINT_FIVE -> null

        JsBridge.Version.ONE_POINT_SIX, JsBridge.Version.TWO
        , JsBridge.Version.TWO_POINT_ONE, JsBridge.Version.TWO_POINT_TWO -> {

            context.assets.open("plugins/display_active_rooms_plugin_v1.js")
        }


    }

    companion object

}
