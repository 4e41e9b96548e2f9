// kapow.rematch([onSuccess, onFailure]): a new room with the players of this one. Returns a Promise of the answer.
kapow.rematch = function (onSuccess, onFailure) {
    return kapowBridge.exec('Rematch', null, onSuccess, onFailure);
};
