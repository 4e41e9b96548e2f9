/*
 * Hosts web content with JavaScript, DOM storage and an app cache, and lets callers run a script
 * and get its result back as an RxJava Maybe. The init block sets all of this up, including a
 * JavaScript bridge, unless the view is shown in a layout editor. Script results arrive either
 * through evaluateJavascript's callback or, on older platforms, through the bridge's
 * resultCallback, and both feed the same PublishSubject. Page console messages and load errors are
 * sent to a shared logger.
 */
package games.kapow.utils.ui.custom_views

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import io.reactivex.Maybe
import io.reactivex.subjects.PublishSubject

import java.io.File

import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

@SuppressLint("SetJavaScriptEnabled")
open class KapowWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context,
        attrs, defStyleAttr) {

    private val jsResultInterface = JsResultInterface()

    /**
     * Setting this loads the new address at once, so assigning the same value again reloads the
     * page.
     */
    var uri: String? = null
        set(uri) {
            field = uri
            loadUrl(uri)
        }

    init {
        // Layout editor previews skip the WebView setup and the bridge registration.
        if (!isInEditMode) {
            enableDebugging()

            with(settings) {

                javaScriptEnabled = true

                domStorageEnabled = true

                // App cache
                val cacheDir = appCacheDir
                // The app cache is turned on only when the directory below exists or could be
                // created.
                if (cacheDir != null) {
                    setAppCacheEnabled(true)
                    setAppCachePath(cacheDir.absolutePath)
                }
            }
            // Registered as "interface" so the pre-KitKat path in loadJsScript can reach it as
            // window.interface from page script.
            addJavascriptInterface(jsResultInterface, "interface")
            webViewClient = KapowWebViewClient()
            webChromeClient = KapowWebChromeClient()
        }
    }

    /**
     * Runs the script and returns its value as the first item that reaches the shared subject
     * after the caller subscribes; a PublishSubject keeps nothing for later subscribers.
     */
    fun loadJsScript(jsScript: String): Maybe<String> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(jsScript, object : ValueCallback<String> {
                override fun onReceiveValue(result: String?) {
                    jsResultInterface.result.onNext(result)
                }

            })
        } else {
            // Older platforms have no evaluateJavascript, so the script's value is passed through
            // JSON.stringify and handed back via the bridge's resultCallback.
            loadUrl("javascript: window.interface.resultCallback(JSON.stringify($jsScript))")
        }
        return jsResultInterface.result.firstElement()
    }

    // "appcache" directory inside the app's cache dir, or null if it can't be created
    private val appCacheDir: File?
        get() {
            val dir = File(context.cacheDir, "appcache")
            // mkdirs returns false when the folder already exists, so the isDirectory check keeps
            // an existing folder; null is returned only when neither holds.
            return if (!dir.mkdirs() && !dir.isDirectory) null else dir
        }

    // Enable web contents debugging only for debuggable builds
    @SuppressLint("ObsoleteSdkInt")
    private fun enableDebugging() {
        // Bitmask test on the application flags, so release builds never turn on remote debugging.
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }
    }

    class KapowWebChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            // Produces text such as "Message from page javascript: [source: 12]message", with no
            // space after the closing bracket.
            val errorMessage = ("Message from page javascript: [" + consoleMessage.sourceId() + ": " + consoleMessage.lineNumber()
                    + "]" + consoleMessage.message())
            when (consoleMessage.messageLevel()) {
                ConsoleMessage.MessageLevel.ERROR -> logger.error(errorMessage)
                ConsoleMessage.MessageLevel.WARNING -> logger.warn(errorMessage)
                ConsoleMessage.MessageLevel.LOG -> logger.info(errorMessage)
                ConsoleMessage.MessageLevel.DEBUG -> logger.debug(errorMessage)
                else -> logger.debug(errorMessage)
            }

            // Returning true marks the message as handled, so the WebView does not also log it on
            // its own.
            return true
        }
    }

    open class KapowWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            logger.debug("Page Started")
        }

        /**
         * Older error callback with plain values; newer platforms call the request-based overload
         * below.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            logger.error("Error in page: $failingUrl" +
                    "\nError Code: $errorCode" +
                    "\nDescription: $description")
        }

        @TargetApi(android.os.Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView, req: WebResourceRequest, rerr: WebResourceError) {
            super.onReceivedError(view, req, rerr)
            logger.error("Error ${rerr.errorCode} for ${req.url}: ${rerr.description}")
        }
    }

    class JsResultInterface {

        /**
         * Results from both evaluation paths go through this one subject, so overlapping
         * loadJsScript calls can receive each other's values.
         */
        val result: PublishSubject<String> = PublishSubject.create()

        /**
         * Bridge methods are called on a WebView background thread, so each value is posted to the
         * main thread before it is emitted.
         */
        private val handler = Handler(Looper.getMainLooper())

        @JavascriptInterface
        fun resultCallback(value: String) {
            handler.post(Runnable {
                logger.debug("Received value : $value")
                result.onNext(value)
            })
        }

    }

    companion object {

        /**
         * One logger shared by the view and its nested clients, which have no reference to the
         * view itself.
         */
        private val logger: Logger = LoggerFactory.getTrimmer(KapowWebView::class.java.simpleName)
    }

}
