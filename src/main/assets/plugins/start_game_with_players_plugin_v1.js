// kapow.startGameWithPlayers(playerIds[, onSuccess, onFailure]): the ids of the players. Returns a Promise of the answer.
kapow.startGameWithPlayers = function (playerIds, onSuccess, onFailure) {
    return kapowBridge.exec('StartGameWithPlayers', playerIds, onSuccess, onFailure);
};
