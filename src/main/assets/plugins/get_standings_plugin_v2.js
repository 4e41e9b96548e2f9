// kapow.getStandings(parameters[, onSuccess, onFailure]): the board and filter (StandingParameters). Returns a Promise of the answer.
kapow.getStandings = function (parameters, onSuccess, onFailure) {
    return kapowBridge.exec('GetStandings', parameters, onSuccess, onFailure);
};
