// kapow.startSoloGame([onSuccess, onFailure]). Returns a Promise of the answer.
kapow.startSoloGame = function (onSuccess, onFailure) {
    return kapowBridge.exec('StartSoloGame', null, onSuccess, onFailure);
};
