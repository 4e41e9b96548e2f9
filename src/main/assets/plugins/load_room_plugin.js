// kapow.loadRoom(room[, onSuccess, onFailure]): {roomId}. Returns a Promise of the answer.
kapow.loadRoom = function (room, onSuccess, onFailure) {
    return kapowBridge.exec('LoadRoom', room, onSuccess, onFailure);
};
