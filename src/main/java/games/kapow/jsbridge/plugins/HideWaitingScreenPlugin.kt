/*
 * Lets bridge scripts close the waiting dialog stored under waitingScreenTag in fragmentManager,
 * and only for version TWO_POINT_TWO. For every earlier version, ask returns an error Single and
 * getJsModuleStream returns null. For TWO_POINT_TWO, ask runs hideWaitingScreen and emits JsonNull
 * when it completes. The answer therefore arrives only after the dialog has been destroyed, not
 * merely when it is asked to close.
 */
package games.kapow.jsbridge.plugins

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager

import com.google.gson.JsonElement
import com.google.gson.JsonNull

import games.kapow.jsbridge.JsBridge

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import java.io.IOException
import java.io.InputStream

class HideWaitingScreenPlugin(
    context: Context,
    private val waitingScreenTag: String,
    private val fragmentManager: FragmentManager
) : PluginManager.Plugin("HideWaitingScreen", context) {
    override fun ask(arg: JsonElement?, jsBridgeVersion: JsBridge.Version): Single<JsonElement> =
        when (jsBridgeVersion) {
            JsBridge.Version.ONE,
            JsBridge.Version.ONE_POINT_ONE,
            JsBridge.Version.ONE_POINT_TWO,
            JsBridge.Version.ONE_POINT_THREE,
            JsBridge.Version.ONE_POINT_FOUR,
            JsBridge.Version.ONE_POINT_FIVE,
            JsBridge.Version.ONE_POINT_SIX,
            JsBridge.Version.TWO,
            JsBridge.Version.TWO_POINT_ONE -> Single.error { Throwable("Invalid jsBridge version") }
            JsBridge.Version.TWO_POINT_TWO -> hideWaitingScreen().toSingle { JsonNull.INSTANCE }
        }

    @Throws(IOException::class)
    override fun getJsModuleStream(version: JsBridge.Version): InputStream? =
        when (version) {
            JsBridge.Version.ONE,
            JsBridge.Version.ONE_POINT_ONE,
            JsBridge.Version.ONE_POINT_TWO,
            JsBridge.Version.ONE_POINT_THREE,
            JsBridge.Version.ONE_POINT_FOUR,
            JsBridge.Version.ONE_POINT_FIVE,
            JsBridge.Version.ONE_POINT_SIX,
            JsBridge.Version.TWO,
            JsBridge.Version.TWO_POINT_ONE -> null
            JsBridge.Version.TWO_POINT_TWO -> context.assets.open("plugins/hide_waiting_screen_plugin_v2.js")
        }

    // Completes once the waiting dialog is destroyed, fails if it isn't shown
    private fun hideWaitingScreen(): Completable =
        Completable.defer {
            // A fresh subject is built per subscription and never emits items, only completion or
            // an error. A BehaviorSubject keeps that terminal event for the subscriber that
            // attaches through ignoreElements below, even if the error was signalled earlier.
            BehaviorSubject.create<Unit>().let { isDismissedObservable ->
                fragmentManager.findFragmentByTag(waitingScreenTag).let {
                    // Any other result fails the Completable, whether null because no fragment has
                    // the tag or a fragment that is not a DialogFragment.
                    if (it is DialogFragment) {
                        // The observer is registered before dismissing, so it is already in place
                        // when the dismissal leads to the ON_DESTROY event.
                        it.lifecycle.addObserver(object : LifecycleObserver {
                            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                            fun notifyIsDismissed() {
                                isDismissedObservable.onComplete()
                            }
                        })
                        it.dismissAllowingStateLoss()
                    } else
                        isDismissedObservable.onError(Throwable("Waiting screen not found"))
                }

                isDismissedObservable.ignoreElements()
            }
        }


    companion object
}
