// kapow.getPursuitValue(pursuitId[, onSuccess, onFailure]): the pursuit's id. Returns a Promise of the answer.
kapow.getPursuitValue = function (pursuitId, onSuccess, onFailure) {
    return kapowBridge.exec('GetPursuitValue', pursuitId, onSuccess, onFailure);
};
