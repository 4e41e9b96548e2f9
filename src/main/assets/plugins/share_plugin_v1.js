// kapow.share(attributes[, onSuccess, onFailure]): {medium, ...} of the share. Returns a Promise of the answer.
kapow.share = function (attributes, onSuccess, onFailure) {
    return kapowBridge.exec('Share', attributes, onSuccess, onFailure);
};
