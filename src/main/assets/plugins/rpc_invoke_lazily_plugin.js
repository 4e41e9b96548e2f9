// kapow.rpcInvokeLazily(call[, onSuccess, onFailure]): {methodName, args, invokeLazily} of the remote call; a lazy call
// made offline is queued. Returns a Promise of the answer.
// The call goes with this page's stack trace, which the app checks to tell the game's own calls from the console's.
kapow.rpcInvokeLazily = function (call, onSuccess, onFailure) {
    var request = {methodName: call.methodName, args: call.args === undefined ? null : call.args,
        invokeLazily: !!call.invokeLazily, stacktrace: new Error().stack};
    return kapowBridge.exec('RPC_INVOKE_LAZILY', request, onSuccess, onFailure);
};
