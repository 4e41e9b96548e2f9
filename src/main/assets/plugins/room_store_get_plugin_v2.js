// kapow.roomStore.get(key): returns the value at once.
kapow.roomStore = kapow.roomStore || {};
kapow.roomStore.get = function (key) {
    return kapowBridge.syncExec('RoomStore.get', key);
};
