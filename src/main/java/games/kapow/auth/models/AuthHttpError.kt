package games.kapow.auth.models

/**
 * The error body of a failed auth call: the simple name of the server's exception.
 */
data class AuthHttpError(val error: String?)
