// kapow.sendEvent(event[, onSuccess, onFailure]): the analytics event. Returns a Promise of the answer.
kapow.sendEvent = function (event, onSuccess, onFailure) {
    return kapowBridge.exec('SendEvent', event, onSuccess, onFailure);
};
