// kapow.gameStore.get(key[, onSuccess, onFailure]). Returns a Promise of the value.
kapow.gameStore = kapow.gameStore || {};
kapow.gameStore.get = function (key, onSuccess, onFailure) {
    return kapowBridge.exec('GameStore.get', key, onSuccess, onFailure);
};
