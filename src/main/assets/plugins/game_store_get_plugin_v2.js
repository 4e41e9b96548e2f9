// kapow.gameStore.get(key): returns the value at once.
kapow.gameStore = kapow.gameStore || {};
kapow.gameStore.get = function (key) {
    // Version 2 stores each value as its JSON text (the set plugin), handed back as a string.
    var value = kapowBridge.syncExec('GameStore.get', key);
    return typeof value === 'string' ? JSON.parse(value) : value;
};
