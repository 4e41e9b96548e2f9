package games.kapow.jsbridge.events

import games.kapow.db_stores.entities.IMessages
import games.kapow.db_stores.entities.IPlayers
import games.kapow.electra.models.pushes.Outcome
import games.kapow.jsbridge.ui.webview.GameWebView
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

abstract class EventManager {

    companion object {
        @JvmStatic
        protected val logger: Logger = LoggerFactory.getTrimmer(EventManager::class.java.simpleName)
    }

    abstract fun callOnLoad(gameWebView: GameWebView)

    abstract fun callOnResume(gameWebView: GameWebView)

    abstract fun callOnPause()

    abstract fun callOnGameExpiry()

    abstract fun callMessageReceived(message: IMessages)

    abstract fun callOnGameEnd(outcome: Outcome)

    abstract fun callOnBackButtonPressed(): Maybe<String>

    abstract fun callPlayerAffiliationChange(player: IPlayers)

    abstract fun callTurnChange()

    abstract fun callOnRoomLockStatusChange()

    /**
     * This is the default target for JS calls made without a webView argument; subclasses set and
     * clear it to follow the page's lifecycle.
     */
    protected var gameWebView: GameWebView? = null

    /**
     * Each constant holds the name of the function called on the page's game object, e.g.
     * ON_TURN_CHANGE becomes game.onTurnChange(...).
     */
    protected enum class JsBridgeEvent(val methodName: String) {
        ON_RESUME("onResume"),
        ON_LOAD("onLoad"),
        ON_MESSAGE_RECEIVED("onMessageReceived"),
        ON_PLAYER_JOINED("onPlayerJoined"),
        ON_INVITE_REJECTED("onInviteRejected"),
        ON_PLAYER_LEFT("onPlayerLeft"),
        ON_TURN_CHANGE("onTurnChange"),
        ON_GAME_END("onGameEnd"),
        ON_BACK_BUTTON_PRESSED("onBackButtonPressed"),
        ON_PAUSE("onPause"),
        ON_ROOM_LOCK_STATUS_CHANGE("onRoomLockStatusChange"),
        ON_GAME_EXPIRY("onGameExpiry")
    }

    /**
     * The parameter is placed verbatim inside the parentheses, so it must already be valid
     * JavaScript such as serialized JSON; the empty default yields a call like game.onPause().
     */
    protected fun callJsEventOnMainThread(
        event: JsBridgeEvent,
        parameter: String = "",
        webView: GameWebView? = null
    ): Maybe<String> {
        // Deferring moves the web view lookup to subscription time, so it sees gameWebView as it
        // is then, not as it was when the Maybe was built.
        return Maybe.defer {
            // An explicit webView takes priority, which lets load and resume calls run before
            // gameWebView has been assigned.
            val localHandler = webView ?: gameWebView
            if (localHandler == null) {
                val error = "GameWebView not present. Either onLoad not called or onPause has been called."
                logger.warn(error)
                Maybe.error(Throwable(error))
            } else {
                val jsScript = "game.${event.methodName}(${parameter})"
                localHandler.loadJsScript(jsScript)
                    .doOnSuccess { result -> logger.debug("$jsScript\nResult: $result") }
            }
        }
            .doOnSubscribe { logger.debug("[KapowJsBridge] Calling: $event with parameter= $parameter") }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

}
