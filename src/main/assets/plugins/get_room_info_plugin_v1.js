// kapow.getRoomInfo([onSuccess, onFailure]). Returns a Promise of the answer.
kapow.getRoomInfo = function (onSuccess, onFailure) {
    return kapowBridge.exec('GetRoomInfo', null, onSuccess, onFailure);
};
