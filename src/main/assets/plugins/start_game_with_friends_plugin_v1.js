// kapow.startGameWithFriends(players[, onSuccess, onFailure]): how many players (NumberOfPlayers). Returns a Promise of the answer.
kapow.startGameWithFriends = function (players, onSuccess, onFailure) {
    return kapowBridge.exec('StartGameWithFriends', players, onSuccess, onFailure);
};
