/*
 * Callbacks for three outcomes, each tied to a stream id or a result object.
 */
package to.talk.droid.streamauth.contracts;

/**
 * Outcome of a stream authentication.
 */
public interface StreamAuthListener {
    void onGarbledSession(String streamId);

    void onStreamEstablished(StreamEstablishedResult streamEstablishedResult);

    void onStreamFailed(StreamFailureInfo streamFailureInfo);
}
