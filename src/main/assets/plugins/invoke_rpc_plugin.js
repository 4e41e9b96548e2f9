// kapow.invokeRpc(call[, onSuccess, onFailure]): {method, arguments} of the remote call. Returns a Promise of the answer.
kapow.invokeRpc = function (call, onSuccess, onFailure) {
    return kapowBridge.exec('INVOKE_RPC', call, onSuccess, onFailure);
};
