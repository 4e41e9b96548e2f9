// kapow.unloadRoom([onSuccess, onFailure]). Returns a Promise of the answer.
kapow.unloadRoom = function (onSuccess, onFailure) {
    return kapowBridge.exec('UnloadRoom', null, onSuccess, onFailure);
};
