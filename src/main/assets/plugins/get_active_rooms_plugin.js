// kapow.getActiveRooms([onSuccess, onFailure]). Returns a Promise of the answer.
kapow.getActiveRooms = function (onSuccess, onFailure) {
    return kapowBridge.exec('GetActiveRooms', null, onSuccess, onFailure);
};
