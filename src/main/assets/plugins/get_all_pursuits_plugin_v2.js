// kapow.getAllPursuits([onSuccess, onFailure]). Returns a Promise of the answer.
kapow.getAllPursuits = function (onSuccess, onFailure) {
    return kapowBridge.exec('GetAllPursuits', null, onSuccess, onFailure);
};
