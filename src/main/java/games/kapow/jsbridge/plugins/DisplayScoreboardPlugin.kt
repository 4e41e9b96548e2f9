/*
 * Shows a scoreboard dialog in answer to a JavaScript bridge request. ask picks a path by bridge
 * version, parses the JSON argument into a parameter class, finds a board in the room manager's
 * game and shows the dialog built by the injected getFragment. Versions before 1.6 always fail,
 * 1.6 completes as soon as the dialog is shown, and 2.x completes only once the dialog is
 * destroyed. Errors send a failure leaderboard event and a toast, and success becomes JsonNull.
 */
package games.kapow.jsbridge.plugins

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull

import games.kapow.db_stores.models.Board
import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge
import games.kapow.jsbridge.R
import games.kapow.kratos.KratosEvents
import games.kapow.kratos.models.Filter
import games.kapow.medusa.EventConstants
import games.kapow.utils.ui.UIUtils

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.io.InputStream

/**
 * Display the scoreboard that corresponds to the metric-id and interval passed in.
 *
 * @constructor creates an instance of [DisplayScoreboardPlugin] that is passed in the context
 */
class DisplayScoreboardPlugin(context: Context,
                              private val kratosEvents: KratosEvents,
                              private val roomManager: RoomManager,
                              private val supportFragmentManager: FragmentManager,
                              private val getFragment: (board: Board, filter: Filter?, metrics: ArrayList<String>?) -> DialogFragment) : PluginManager.Plugin("DisplayScoreboard", context) {

    /**
     * The when lists every Version with no else branch, so a new enum constant will not compile
     * until it is handled here and in getJsModuleStream. The error toast needs the main thread,
     * hence the observeOn before doOnError.
     */
    override fun ask(arg: JsonElement, jsBridgeVersion: JsBridge.Version): Single<JsonElement> {
        return when (jsBridgeVersion) {
            JsBridge.Version.ONE,
            JsBridge.Version.ONE_POINT_ONE,
            JsBridge.Version.ONE_POINT_TWO,
            JsBridge.Version.ONE_POINT_THREE,
            JsBridge.Version.ONE_POINT_FOUR,
            JsBridge.Version.ONE_POINT_FIVE -> Completable.error { Throwable("Invalid jsBridge version") }
            JsBridge.Version.ONE_POINT_SIX -> parseArgumentsAndShowLeaderboard(arg)
            JsBridge.Version.TWO,
            JsBridge.Version.TWO_POINT_ONE,
            JsBridge.Version.TWO_POINT_TWO -> parseArgumentsAndShowLeaderboardV2(arg)
        }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    kratosEvents.sendLeaderboardAccessedEvent(EventConstants.Status.FAILURE)
                    Toast.makeText(context, context.getString(R.string.title_unknown_error), Toast.LENGTH_SHORT).also { UIUtils.themeToast(it) }.show()
                }
                .observeOn(Schedulers.computation())
                .toSingle<JsonElement> { JsonNull.INSTANCE }
    }

    /**
     * Null for the versions that ask always rejects; every later version shares the v1 script.
     */
    override fun getJsModuleStream(jsBridgeVersion: JsBridge.Version): InputStream? {
        return when (jsBridgeVersion) {
            JsBridge.Version.ONE,
            JsBridge.Version.ONE_POINT_ONE,
            JsBridge.Version.ONE_POINT_TWO,
            JsBridge.Version.ONE_POINT_THREE,
            JsBridge.Version.ONE_POINT_FOUR,
            JsBridge.Version.ONE_POINT_FIVE -> null
            JsBridge.Version.ONE_POINT_SIX,
            JsBridge.Version.TWO,
            JsBridge.Version.TWO_POINT_ONE,
            JsBridge.Version.TWO_POINT_TWO -> context.assets.open("plugins/display_scoreboard_plugin_v1.js")
        }
    }

    private fun parseArgumentsAndShowLeaderboard(arg: JsonElement): Completable {
        return Completable.fromCallable {
            // fromCallable runs this only on subscription, so parse and lookup errors reach ask's
            // doOnError. A missing metric or interval, in the JSON or on a board, throws at !!
            // instead.
            val scoreboardParameters = gson.fromJson(arg, ScoreboardParametersV1::class.java)
            val board = roomManager.game.boards
                    .singleOrNull {
                        it.board.metric!!.lowercase() == scoreboardParameters.metric!!.lowercase() &&
                                it.board.interval!!.name.lowercase() == scoreboardParameters.interval!!.lowercase()
                    }
                    ?: throw RuntimeException("Valid board not found for $scoreboardParameters")
            // Always opens with the FRIENDS filter and no metric list, and completes right after
            // show rather than on dismissal.
            getFragment(board.board, Filter.FRIENDS, null).show(supportFragmentManager, "")
        }
    }

    private fun parseArgumentsAndShowLeaderboardV2(arg: JsonElement): Completable {
        // defer builds a new subject and fragment for each subscription, so an observer is never
        // reused across dialogs.
        return Completable.defer {
            val isDismissedObservable = BehaviorSubject.create<Any>()
            val scoreboardParameters = gson.fromJson(arg, ScoreboardParametersV2::class.java)
            // A null list skips the check. With metrics ["kills"] and defaultMetric "score", this
            // throws before any dialog is shown.
            if (scoreboardParameters.metrics != null && !scoreboardParameters.metrics!!.contains(scoreboardParameters.defaultMetric)) {
                throw RuntimeException("${scoreboardParameters.defaultMetric} not present in ${scoreboardParameters.metrics}")
            }
            val fragment = findRelevantBoardAndGetFragment(scoreboardParameters)
            // Completes once the dialog is destroyed
            fragment.lifecycle.addObserver(object : LifecycleObserver {
                @Suppress("unused")
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun notifyIsDismissed() {
                    isDismissedObservable.onComplete()
                }
            })
            fragment.show(supportFragmentManager, "")
            // Completes only when ON_DESTROY completes the subject, so the Single from ask stays
            // pending while the dialog exists.
            isDismissedObservable.ignoreElements()
        }
    }


    internal fun findRelevantBoardAndGetFragment(scoreboardParameters: ScoreboardParametersV2): DialogFragment {
        // Throws at !! if defaultMetric or defaultInterval is absent from the JSON.
        val board = roomManager.findBoard(scoreboardParameters.defaultMetric!!, scoreboardParameters.defaultInterval!!).board
        return getFragment(
                board,
                scoreboardParameters.defaultAudience?.let { defaultAudience -> Filter.values().first { it.value == defaultAudience.lowercase() } },
                scoreboardParameters.metrics
        )
    }

    private data class ScoreboardParametersV1(val metric: String? = null, val interval: String? = null)
    internal data class ScoreboardParametersV2(val defaultMetric: String? = null,
                                               val defaultInterval: String? = null,
                                               val defaultAudience: String? = null,
                                               val metrics: ArrayList<String>? = null)

    companion object {
        /**
         * One Gson instance is shared by every plugin instance.
         */
        private val gson = Gson()
    }
}
