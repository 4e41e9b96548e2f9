/*
 * Methods exposed to page JavaScript in the WebView through @JavascriptInterface; each call is
 * handed straight to JsBridge.
 */
package games.kapow.jsbridge;

import android.webkit.JavascriptInterface;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

@SuppressWarnings("unused")
public class ExposedJsApi  {
    private static final Logger logger = LoggerFactory.getTrimmer(ExposedJsApi.class.getSimpleName());
    private final JsBridge bridge;

    public ExposedJsApi(JsBridge bridge) {
        this.bridge = bridge;
    }

    @JavascriptInterface
    public void exec(String service, String argJson, String callbackId) {
        logger.debug("[KapowJsBridge] Calling: " + service + "(" + argJson + ") - callbackId: " + callbackId);
        bridge.jsExec(service, argJson, callbackId);
    }

    @JavascriptInterface
    public String syncExec(String service, String argJson){
        return bridge.syncJsExec(service, argJson);
    }
}
