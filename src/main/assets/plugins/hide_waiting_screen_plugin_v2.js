// kapow.hideWaitingScreen([onSuccess, onFailure]). Returns a Promise of the answer.
kapow.hideWaitingScreen = function (onSuccess, onFailure) {
    return kapowBridge.exec('HideWaitingScreen', null, onSuccess, onFailure);
};
