// The page side of the JS bridge. The app injects this file, then each plugin's module from
// plugins/, into the game page once it has loaded (PluginManager.getBridgeInitJsScript).
// Calls go to the app through window._kapowNative (ExposedJsApi): exec(service, argJson, callbackId)
// answers later through kapowBridge.processMessage({callbackId, isSuccess, arg}); syncExec(service,
// argJson) answers at once with the result's JSON. The modules put their calls on window.kapow.
var kapowBridge = {
    callbacks: {},
    lastCallbackId: 0,

    toJson: function (arg) {
        return arg === undefined ? 'null' : JSON.stringify(arg);
    },

    // Sends the call and hands its answer to onSuccess or onFailure. Returns a Promise of the
    // answer where the page has Promise.
    exec: function (service, arg, onSuccess, onFailure) {
        var bridge = this;
        var send = function (resolve, reject) {
            var callbackId = service + '-' + (++bridge.lastCallbackId);
            bridge.callbacks[callbackId] = {
                success: function (result) {
                    if (typeof onSuccess === 'function') onSuccess(result);
                    if (resolve) resolve(result);
                },
                failure: function (error) {
                    if (typeof onFailure === 'function') onFailure(error);
                    if (reject) reject(error);
                }
            };
            window._kapowNative.exec(service, bridge.toJson(arg), callbackId);
        };
        if (typeof Promise === 'undefined') {
            send(null, null);
            return undefined;
        }
        var promise = new Promise(send);
        // With callbacks given, the promise's own rejection is not left unhandled.
        if (typeof onFailure === 'function') promise['catch'](function () {});
        return promise;
    },

    // Blocks until the app answers and returns the result.
    syncExec: function (service, arg) {
        var result = window._kapowNative.syncExec(service, this.toJson(arg));
        return result === undefined || result === null ? null : JSON.parse(result);
    },

    // Called by the app (JsBridge.sendJsResponse) with the answer to an exec call.
    processMessage: function (response) {
        var callback = this.callbacks[response.callbackId];
        if (!callback) return;
        delete this.callbacks[response.callbackId];
        if (response.isSuccess) {
            callback.success(response.arg);
        } else {
            callback.failure(response.arg);
        }
    }
};
window.kapowBridge = kapowBridge;
var kapow = window.kapow = window.kapow || {};
