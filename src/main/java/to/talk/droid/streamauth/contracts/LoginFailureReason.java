/*
 * Plain constants naming failure categories, with no values or behaviour attached; UNKNOWN is
 * last.
 */
package to.talk.droid.streamauth.contracts;

public enum LoginFailureReason {
    INVALID_CREDS,
    TEMP_AUTH_FAILURE,
    MUTIPLE_DEVICE_LOGIN,
    SOCKETERROR,
    PUSH_TOKEN_REUSED,
    STREAM_ID_REUSED,
    UNSUPPORTED_CLIENT,
    UNKNOWN
}
