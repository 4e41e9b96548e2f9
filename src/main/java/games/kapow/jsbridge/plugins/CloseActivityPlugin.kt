/*
 * Exposes a script bridge plugin named "CloseActivity": when script calls it, it finishes the host
 * activity and answers with JSON null. It also supplies the matching script module from the app
 * assets. Both methods handle every listed bridge version the same way. The activity is held only
 * through a weak reference, so the plugin does not keep it reachable.
 */
package games.kapow.jsbridge.plugins

import android.app.Activity
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import games.kapow.jsbridge.JsBridge
import io.reactivex.Completable
import io.reactivex.Single
import java.io.InputStream
import java.lang.ref.WeakReference

class CloseActivityPlugin(activity: Activity) : PluginManager.Plugin("CloseActivity", activity.applicationContext) {
    /**
     * If the activity has already been collected, get() yields null, nothing is finished, and the
     * call still succeeds.
     */
    private val activity = WeakReference(activity)

    override fun ask(arg: JsonElement?, jsBridgeVersion: JsBridge.Version): Single<JsonElement> = when (jsBridgeVersion) {
        JsBridge.Version.ONE, JsBridge.Version.ONE_POINT_ONE, JsBridge.Version.ONE_POINT_TWO, JsBridge.Version.ONE_POINT_THREE
        , JsBridge.Version.ONE_POINT_FOUR, JsBridge.Version.ONE_POINT_FIVE, JsBridge.Version.ONE_POINT_SIX, JsBridge.Version.TWO
        , JsBridge.Version.TWO_POINT_ONE, JsBridge.Version.TWO_POINT_TWO -> {

            // fromCallable defers finish() until subscription, so it runs on whatever thread the
            // subscriber uses.
            Completable.fromCallable {
                activity.get()?.finish()
            }.toSingle {
                // The result is always JSON null, because closing has no value to report.
                JsonNull.INSTANCE
            }
        }
    }

    override fun getJsModuleStream(version: JsBridge.Version): InputStream? = when (version) {
        JsBridge.Version.ONE, JsBridge.Version.ONE_POINT_ONE, JsBridge.Version.ONE_POINT_TWO,
        JsBridge.Version.ONE_POINT_THREE, JsBridge.Version.ONE_POINT_FOUR, JsBridge.Version.ONE_POINT_FIVE,
        JsBridge.Version.ONE_POINT_SIX, JsBridge.Version.TWO, JsBridge.Version.TWO_POINT_ONE, JsBridge.Version.TWO_POINT_TWO -> {

            // Every listed version loads this same asset, and open throws IOException if it is
            // absent.
            context.assets.open("plugins/close_activity_plugin_v1.js")
        }
    }

    companion object

}
