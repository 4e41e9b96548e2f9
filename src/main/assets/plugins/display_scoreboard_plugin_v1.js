// kapow.displayScoreboard(parameters[, onSuccess, onFailure]): the board, filter and metrics to show. Returns a Promise of the answer.
kapow.displayScoreboard = function (parameters, onSuccess, onFailure) {
    return kapowBridge.exec('DisplayScoreboard', parameters, onSuccess, onFailure);
};
