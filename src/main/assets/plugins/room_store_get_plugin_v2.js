// kapow.roomStore.get(key): returns the value at once.
kapow.roomStore = kapow.roomStore || {};
kapow.roomStore.get = function (key) {
    // Version 2 stores each value as its JSON text (the set plugin), handed back as a string.
    var value = kapowBridge.syncExec('RoomStore.get', key);
    return typeof value === 'string' ? JSON.parse(value) : value;
};
