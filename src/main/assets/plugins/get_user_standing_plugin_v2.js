// kapow.getUserStanding(parameters[, onSuccess, onFailure]): the board and filter (StandingParameters). Returns a Promise of the answer.
kapow.getUserStanding = function (parameters, onSuccess, onFailure) {
    return kapowBridge.exec('GetUserStanding', parameters, onSuccess, onFailure);
};
