// kapow.rpcInvokeLazily(call[, onSuccess, onFailure]): the remote call to queue. Returns a Promise of the answer.
kapow.rpcInvokeLazily = function (call, onSuccess, onFailure) {
    return kapowBridge.exec('RPC_INVOKE_LAZILY', call, onSuccess, onFailure);
};
