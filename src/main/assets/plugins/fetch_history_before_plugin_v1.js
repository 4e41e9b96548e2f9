// kapow.fetchHistoryBefore(arguments[, onSuccess, onFailure]): which messages to fetch (GetHistoryArguments). Returns a Promise of the answer.
kapow.fetchHistoryBefore = function (arguments, onSuccess, onFailure) {
    return kapowBridge.exec('FetchHistoryBefore', arguments, onSuccess, onFailure);
};
