// kapow.getPlayerInfo(player[, onSuccess, onFailure]): the player asked for. Returns a Promise of the answer.
kapow.getPlayerInfo = function (player, onSuccess, onFailure) {
    return kapowBridge.exec('GetPlayerInfo', player, onSuccess, onFailure);
};
