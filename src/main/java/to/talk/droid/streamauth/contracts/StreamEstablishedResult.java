/*
 * Immutable holder for four values fixed at construction and never changed afterwards. The stream
 * and session ids are returned exactly as given, so they may be null. The DND time and status
 * message are wrapped in Guava Optionals instead.
 */
package to.talk.droid.streamauth.contracts;

import com.google.common.base.Optional;

/**
 * Result of login
 */
public class StreamEstablishedResult {
    final private String _streamId;
    final private Long _remainingDNDTimeInMinutes;
    final private String _statusMessage;
    final private String _sessionId;

    public StreamEstablishedResult(final String streamId,
                                   final Long remainingDNDTimeInMinutes,
                                   final String statusMessage,
                                   final String sessionId) {
        _streamId = streamId;
        _remainingDNDTimeInMinutes = remainingDNDTimeInMinutes;
        _statusMessage = statusMessage;
        _sessionId = sessionId;
    }

    public String getStreamId() {
        return _streamId;
    }

    public String getSessionId() {
        return _sessionId;
    }

    /**
     * A null passed to the constructor comes back as Optional.absent() rather than null, here and
     * in getStatusMessage.
     */
    public Optional<Long> getRemainingDNDTimeInMinutes() {
        return Optional.fromNullable(_remainingDNDTimeInMinutes);
    }

    public Optional<String> getStatusMessage() {
        return Optional.fromNullable(_statusMessage);
    }
}
