// kapow.displayActiveRooms([onSuccess, onFailure]). Returns a Promise of the answer.
kapow.displayActiveRooms = function (onSuccess, onFailure) {
    return kapowBridge.exec('DisplayActiveRooms', null, onSuccess, onFailure);
};
