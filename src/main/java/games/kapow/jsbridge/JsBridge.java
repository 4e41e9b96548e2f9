/*
 * Carries calls from page JavaScript to native plugins and sends each result back into the
 * WebView. jsExec runs a PluginManager request on the plugin's own scheduler, switches to the
 * Android main thread, and wraps the outcome in a Response. sendJsResponse then passes that
 * Response to window.kapowBridge.processMessage; syncJsExec instead blocks and returns the JSON
 * text. Failures are turned into error payloads according to the kind of exception. A static check
 * compares a game's major.minor bridge version with the client's configured one.
 */
package games.kapow.jsbridge;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import games.kapow.config_module.AppConfig;
import games.kapow.jsbridge.exceptions.JsBridgeException;
import games.kapow.jsbridge.exceptions.RPCException;
import games.kapow.jsbridge.exceptions.UnknownServiceException;
import games.kapow.jsbridge.plugins.PluginManager;
import games.kapow.olympus_commons.exceptions.OMSErrorException;
import games.kapow.utils.exceptions.NoInternetException;
import games.kapow.utils.string.StringUtils;
import games.kapow.utils.ui.custom_views.KapowWebView;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeoutException;

import to.talk.droid.json.util.JsonParser;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class JsBridge {
    private static final Logger logger = LoggerFactory.getTrimmer(JsBridge.class.getSimpleName());

    private final KapowWebView webView;
    private final PluginManager pluginManager;
    private final Gson gson = new Gson();

    public JsBridge(KapowWebView webView, PluginManager pluginManager) {
        this.webView = webView;
        this.pluginManager = pluginManager;
    }

    /**
     * Looks up the plugin first only to get its scheduler; an unknown service is reported to the
     * page as a failure at once, and nothing is subscribed.
     */
    void jsExec(String service, String argJson, String callbackId){
        Scheduler scheduler;
        try {
            scheduler = pluginManager.getPlugin(service).getScheduler();
        } catch (UnknownServiceException e) {
            sendFailure(callbackId, e);
            return;
        }

        // Work runs on the plugin's scheduler, but the callbacks move to the main thread because
        // they drive the WebView.
        pluginManager.ask(service, argJson)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    logger.debug("[KapowJsBridge] Success: callbackId: " + callbackId + "; " + service + "(" + argJson + "); result=" + result);
                    sendResult(callbackId, result);
                }, throwable -> {
                    logger.error("[KapowJsBridge] Failure: callbackId: " + callbackId + "; " + service + "(" + argJson + "); error=" + throwable);
                    sendFailure(callbackId, throwable);
                });
    }

    /**
     * No scheduler switch and no error mapping: the call blocks the calling thread, and a failed
     * request surfaces as an exception from blockingGet.
     */
    String syncJsExec(String service, String argJson){
        return pluginManager.ask(service, argJson)
                .blockingGet()
                .toString();
    }

    private void sendResult(String callbackId, JsonElement result) {
        sendJsResponse(new Response(callbackId, true, result));
    }

    /**
     * Picks the error payload by the first matching case, in order: the exception's own type, then
     * its cause; anything unmatched goes out as t.toString() text.
     */
    private void sendFailure(String callbackId, Throwable t) {
        Response response;
        JsonObject errorMap;

        // A JsBridgeException is serialized whole by JsonParser, and an RPCException sends its RPC
        // failure response; both go out as JSON trees.
        if (t instanceof JsBridgeException) {
            //t is serialized directly
            response = new Response(callbackId, false, gson.toJsonTree(JsonParser.serialize(t).get()));
        } else if (t instanceof RPCException) {
            RPCException rpcException = (RPCException) t;
            response = new Response(callbackId, false, gson.toJsonTree(rpcException.getRpcFailureResponse()));
        } else if (t.getCause() instanceof NoInternetException) {
            errorMap = new JsonObject();
            errorMap.addProperty("cause","no_internet");
            response = new Response(callbackId, false, errorMap);
        } else if (t.getCause() instanceof TimeoutException) {
            errorMap = new JsonObject();
            errorMap.addProperty("cause","network_timeout");
            response = new Response(callbackId, false, errorMap);
        } else if (t.getCause() instanceof OMSErrorException) {
            errorMap = new JsonObject();
            OMSErrorException e = (OMSErrorException)t.getCause();
            // The server error string is mapped through JsBridgeErrorCause and lower-cased, and
            // the server message goes into reason.
            errorMap.addProperty("cause", JsBridgeErrorCause.getFromString(e.error).toString().toLowerCase());
            errorMap.addProperty("reason", e.message);
            response = new Response(callbackId, false, errorMap);
        } else {
            // Rest of the errors given out as plaintext
            JsonPrimitive errorString = new JsonPrimitive(t.toString());
            response = new Response(callbackId, false, errorString);
        }

        sendJsResponse(response);
    }

    /**
     * The serialized Response is placed as a literal argument in the script text, so the page
     * receives an object with callbackId, isSuccess and arg.
     */
    private void sendJsResponse(Response response){
        String responseJson = gson.toJson(response, new TypeToken<Response>() {}.getType());
        String jsCall;
        jsCall = "window.kapowBridge.processMessage(" + responseJson + ")";
        webView.loadJsScript(jsCall);
    }

    /**
     * Returns true if the game's JsBridge version ({major}.{minor}) is unknown or newer than
     * the client's supported version.
     */
    public static boolean isJsBridgeVersionIncompatible(String gameJsBridgeVersion){
        // Any string that does not exactly match a listed Version, such as "3.0" or "1.10", counts
        // as incompatible before any number is parsed.
        if (!Version.isValidVersion(gameJsBridgeVersion)) {
            return true;
        }
        int gameMajorVersion = getGameMajorJsBridgeVersion(gameJsBridgeVersion);
        int gameMinorVersion = getGameMinorJsBridgeVersion(gameJsBridgeVersion);
        int clientMajorVersion = getClientMajorJsBridgeVersion();
        int clientMinorVersion = getClientMinorJsBridgeVersion();

        // Only a newer game counts. With the client at 2.1, game 2.2 is incompatible (same major,
        // higher minor), while 1.6 and 2.0 pass.
        return gameMajorVersion > clientMajorVersion ||
               (gameMajorVersion == clientMajorVersion && gameMinorVersion > clientMinorVersion);
    }

    /** Returns the major version number of the given JsBridge version. */
    private static int getGameMajorJsBridgeVersion(String jsBridgeVersion) {
        return Integer.parseInt(StringUtils.trimAfterChar(jsBridgeVersion, '.'));
    }

    /** Returns the minor version number of the given JsBridge version. */
    private static int getGameMinorJsBridgeVersion(String jsBridgeVersion) {
        return Integer.parseInt(StringUtils.getAfterChar(jsBridgeVersion, '.'));
    }

    /** Returns the major version number of the client's supported JsBridge version. */
    private static int getClientMajorJsBridgeVersion() {
        // Read from AppConfig on every call, so the configured value must be in major.minor form
        // or parseInt throws.
        return Integer.parseInt(StringUtils.trimAfterChar(AppConfig.getS("jsBridge.version"), '.'));
    }

    /** Returns the minor version number of the client's supported JsBridge version. */
    private static int getClientMinorJsBridgeVersion() {
        return Integer.parseInt(StringUtils.getAfterChar(AppConfig.getS("jsBridge.version"), '.'));
    }

    /**
     * JSON envelope for every reply; callbackId, isSuccess and arg are the keys sent to the page.
     */
    private final class Response {
        @SerializedName("callbackId")
        public final String callbackId;
        @SerializedName("isSuccess")
        public final boolean isSuccess;
        @SerializedName("arg")
        public final JsonElement arg;

        public Response(String callbackId, boolean isSuccess, JsonElement responseArg) {
            this.callbackId = callbackId;
            this.isSuccess = isSuccess;
            this.arg = responseArg;
        }
    }

    /**
     * Bridge versions a game may declare; only these exact strings pass isValidVersion.
     */
    public enum Version{
        ONE("1.0"),
        ONE_POINT_ONE("1.1"),
        ONE_POINT_TWO("1.2"),
        ONE_POINT_THREE("1.3"),
        ONE_POINT_FOUR("1.4"),
        ONE_POINT_FIVE("1.5"),
        ONE_POINT_SIX("1.6"),
        TWO("2.0"),
        TWO_POINT_ONE("2.1"),
        TWO_POINT_TWO("2.2");

        private final String versionName;

        Version(String version) {
            versionName = version;
        }

        /**
         * Exact string match; returns null when no constant has this version string.
         */
        public static Version getEnum(String version) {
            for (Version v : values()) {
                if (v.versionName.equals(version)) {
                    return v;
                }
            }
            return null;
        }

        private static boolean isValidVersion(String version){
            for (Version v : values()){
                if(v.versionName.equals(version)) return true;
            }

            return false;
        }
    }

}
