// kapow.gameStore.set(entry[, onSuccess, onFailure]): {key, value}. Returns a Promise of the answer.
kapow.gameStore = kapow.gameStore || {};
kapow.gameStore.set = function (entry, onSuccess, onFailure) {
    return kapowBridge.exec('GameStore.set', entry, onSuccess, onFailure);
};
