// kapow.startGameWithRandomPlayers(options[, onSuccess, onFailure]): the match options. Returns a Promise of the answer.
kapow.startGameWithRandomPlayers = function (options, onSuccess, onFailure) {
    return kapowBridge.exec('StartGameWithRandomPlayers', options, onSuccess, onFailure);
};
