// kapow.endSoloGame(result[, onSuccess, onFailure]): the solo game's result. Returns a Promise of the answer.
kapow.endSoloGame = function (result, onSuccess, onFailure) {
    return kapowBridge.exec('EndSoloGame', result, onSuccess, onFailure);
};
