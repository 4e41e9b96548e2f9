// kapow.invokeRpc(call[, onSuccess, onFailure]): {methodName, args} of the remote call. Returns a Promise of the answer.
// The call goes with this page's stack trace, which the app checks to tell the game's own calls from the console's.
kapow.invokeRpc = function (call, onSuccess, onFailure) {
    var request = {methodName: call.methodName, args: call.args === undefined ? null : call.args, stacktrace: new Error().stack};
    return kapowBridge.exec('INVOKE_RPC', request, onSuccess, onFailure);
};
