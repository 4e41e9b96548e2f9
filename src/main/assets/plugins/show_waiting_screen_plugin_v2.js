// kapow.showWaitingScreen([onSuccess, onFailure]). Returns a Promise of the answer.
kapow.showWaitingScreen = function (onSuccess, onFailure) {
    return kapowBridge.exec('ShowWaitingScreen', null, onSuccess, onFailure);
};
