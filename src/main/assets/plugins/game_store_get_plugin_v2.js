// kapow.gameStore.get(key): returns the value at once.
kapow.gameStore = kapow.gameStore || {};
kapow.gameStore.get = function (key) {
    return kapowBridge.syncExec('GameStore.get', key);
};
