/*
 * An immutable record of a failed stream. The reason and the text may be null, and the getters
 * wrap them in Guava Optionals, so callers must handle absence.
 */
package to.talk.droid.streamauth.contracts;

import com.google.common.base.Optional;

/**
 * Why a stream could not be established, with the server's text when it gave one.
 */
public class StreamFailureInfo {
    private final String _streamId;
    private final LoginFailureReason _error;
    private final String _errorText;

    public StreamFailureInfo(String streamId, LoginFailureReason error, String errorText) {
        _streamId = streamId;
        _error = error;
        _errorText = errorText;
    }

    public String getStreamId() {
        return _streamId;
    }

    /**
     * Absent when the failure was built without a reason.
     */
    public Optional<LoginFailureReason> getError() {
        return Optional.fromNullable(_error);
    }

    public Optional<String> getErrorText() {
        return Optional.fromNullable(_errorText);
    }

    @Override
    public String toString() {
        // Missing parts print as null rather than as Optional wrappers.
        return "StreamFailureInfo{streamId=" + _streamId + ", error=" + _error + ", errorText=" + _errorText + "}";
    }
}
