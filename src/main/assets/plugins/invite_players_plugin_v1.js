// kapow.invitePlayers(players[, onSuccess, onFailure]): how many players to invite (NumberOfPlayers). Returns a Promise of the answer.
kapow.invitePlayers = function (players, onSuccess, onFailure) {
    return kapowBridge.exec('InvitePlayers', players, onSuccess, onFailure);
};
