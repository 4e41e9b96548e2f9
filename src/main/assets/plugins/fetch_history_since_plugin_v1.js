// kapow.fetchHistorySince(arguments[, onSuccess, onFailure]): which messages to fetch (GetHistoryArguments). Returns a Promise of the answer.
kapow.fetchHistorySince = function (arguments, onSuccess, onFailure) {
    return kapowBridge.exec('FetchHistorySince', arguments, onSuccess, onFailure);
};
