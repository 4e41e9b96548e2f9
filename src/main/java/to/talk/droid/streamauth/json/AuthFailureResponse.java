/*
 * Holds the error code and message of a failure reply. It is filled in by its JSON mapper, which
 * calls onParseComplete once all fields are set. Callers read both values as Optionals, or turn
 * the numeric code into an AuthError through a lookup over the enum's codes.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;

import to.talk.droid.json.util.JsonValidator;

/**
 * Maps to authentication failure response
 *
 * {
 *   "responseType": "failure",
 *   "errorCode": 400,
 *   "errorMessage": "failed to login"
 * }
 */
@JsonObject
public class AuthFailureResponse extends JsonValidator {
    private static final String ERROR_CODE = "errorCode";
    @JsonField(name = ERROR_CODE)
    Integer _errorCode;

    @JsonField(name = "errorMessage")
    String _errorMessage;

    /**
     * Package-private, so instances come from the mapper in this package.
     */
    AuthFailureResponse() {}

    public Optional<String> getErrorMessage() {
        return Optional.fromNullable(_errorMessage);
    }

    public Optional<Integer> getErrorCode() {
        return Optional.fromNullable(_errorCode);
    }

    public AuthError getAuthError() {
        // A missing code gives UNKNOWN. For example, 400 gives INVALID_CREDS, while an unlisted
        // code such as 999 falls through the lookup to UNKNOWN.
        return _errorCode == null ? AuthError.UNKNOWN : AuthError.getAuthError(_errorCode);
    }

    @OnJsonParseComplete
    @Override
    protected void onParseComplete() throws InvalidJsonException {
        validatePostDeserialization();
    }

    @Override
    protected void validatePostDeserialization() throws InvalidJsonException {
    }

    /**
     * List of all the failure codes
     */
    public enum AuthError {
        INVALID_CREDS(400),
        BLOCKED_EXCEEDED_AUTH_FAILURE_LIMIT(401),
        BLOCKED_EXCEEDED_AUTH_SUCCESS_LIMIT(402),
        UNSUPPORTED_AUTH_VERSION(403),
        UNSUPPORTED_SERVER_VERSION(404),
        SESSION_ALREADY_BOUND(405),
        BLOCKED_EXCEEDED_RESOURCE_LIMIT(406),
        USER_IS_BLOCKED(407),
        INTERNAL_SERVER_ERROR(500),
        UNKNOWN(-1);

        private final int _errorCode;

        AuthError(final int errorCode) {
            _errorCode = errorCode;
        }

        public int getErrorCode() {
            return _errorCode;
        }

        /**
         * This is a linear scan in declaration order. Because UNKNOWN carries -1, a received code
         * of -1 also maps to UNKNOWN.
         */
        static AuthError getAuthError(final int errorCode) {
            for (AuthError error : values()) {
                if (error.getErrorCode() == errorCode) {
                    return error;
                }
            }
            return UNKNOWN;
        }
    }
}
