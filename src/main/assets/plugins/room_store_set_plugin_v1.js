// kapow.roomStore.set(entry[, onSuccess, onFailure]): {key, value}. Returns a Promise of the answer.
kapow.roomStore = kapow.roomStore || {};
kapow.roomStore.set = function (entry, onSuccess, onFailure) {
    return kapowBridge.exec('RoomStore.set', entry, onSuccess, onFailure);
};
