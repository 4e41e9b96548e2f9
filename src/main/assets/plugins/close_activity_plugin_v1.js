// kapow.closeActivity([onSuccess, onFailure]). Returns a Promise of the answer.
kapow.closeActivity = function (onSuccess, onFailure) {
    return kapowBridge.exec('CloseActivity', null, onSuccess, onFailure);
};
