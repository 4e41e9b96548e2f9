// kapow.roomStore.get(key[, onSuccess, onFailure]). Returns a Promise of the value.
kapow.roomStore = kapow.roomStore || {};
kapow.roomStore.get = function (key, onSuccess, onFailure) {
    return kapowBridge.exec('RoomStore.get', key, onSuccess, onFailure);
};
