// kapow.updatePursuitValue(name, value[, onSuccess, onFailure]): sets the pursuit's value. Returns a Promise of the answer.
kapow.updatePursuitValue = function (name, value, onSuccess, onFailure) {
    return kapowBridge.exec('UpdatePursuitValue', {name: name, value: value}, onSuccess, onFailure);
};
