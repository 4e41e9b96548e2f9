/*
 * Hosts game pages in a WebView wired to a JavaScript bridge. Setup builds a JsBridge over the
 * plugin manager and exposes it to page scripts through an ExposedJsApi. After each page finishes
 * loading, it injects the manager's bridge init script, and on success it tells the event manager
 * the view has loaded. Detaching from the window clears the plugins and removes both web clients.
 */
package games.kapow.jsbridge.ui.webview;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import games.kapow.jsbridge.ExposedJsApi;
import games.kapow.jsbridge.JsBridge;
import games.kapow.jsbridge.events.EventManager;
import games.kapow.jsbridge.plugins.PluginManager;
import games.kapow.utils.ui.custom_views.KapowWebView;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class GameWebView extends KapowWebView {
    private final static Logger logger = LoggerFactory.getTrimmer(GameWebView.class.getSimpleName());
    private final PluginManager pluginManager;
    private final EventManager eventManager;

    public GameWebView(Context context, PluginManager pluginManager, EventManager eventManager) {
        super(context);
        this.pluginManager = pluginManager;
        this.eventManager = eventManager;

        init();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    private void init() {
        // In a layout editor there is no running app, so the bridge, plugins and clients are never
        // set up there.
        if (isInEditMode()) {
            return;
        }

        // TEXT_AUTOSIZING only exists from API 19, so older devices keep their default layout
        // algorithm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }
        // Lets page scripts start audio or video without the user tapping first.
        getSettings().setMediaPlaybackRequiresUserGesture(false);

        JsBridge jsBridge = new JsBridge(this, pluginManager);
        // javascript interface
        ExposedJsApi exposedJsApi = new ExposedJsApi(jsBridge);
        // Page scripts reach the bridge through the global _kapowNative. On API 17 and later, only
        // methods marked @JavascriptInterface are callable from JavaScript.
        addJavascriptInterface(exposedJsApi, "_kapowNative");

        setWebViewClient(new KapowWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // This runs on every finished load, including reloads, so the init script is
                // injected each time. callOnLoad is called only from the success handler. An error
                // is logged by message only, and the debug line is logged after either outcome.
                loadJsScript(pluginManager.getBridgeInitJsScript())
                        .doAfterTerminate(() -> logger.debug("PageFinished"))
                        .subscribe(result -> eventManager.callOnLoad(GameWebView.this), throwable -> logger.error(throwable.getMessage()));
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        // destroy plugins
        pluginManager.clearPlugins();

        // The anonymous client captures this view and its managers, so detaching it and the chrome
        // client releases those references before the base class tears down.
        setWebChromeClient(null);
        setWebViewClient(null);

        super.onDetachedFromWindow();
    }
}
