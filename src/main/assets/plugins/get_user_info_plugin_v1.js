// kapow.getUserInfo([onSuccess, onFailure]). Returns a Promise of the answer.
kapow.getUserInfo = function (onSuccess, onFailure) {
    return kapowBridge.exec('GetUserInfo', null, onSuccess, onFailure);
};
