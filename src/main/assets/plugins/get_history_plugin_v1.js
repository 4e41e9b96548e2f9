// kapow.getHistory(count[, onSuccess, onFailure]): how many of the latest messages. Returns a Promise of the answer.
kapow.getHistory = function (count, onSuccess, onFailure) {
    return kapowBridge.exec('GetHistory', count, onSuccess, onFailure);
};
