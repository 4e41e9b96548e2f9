package games.kapow.auth.exceptions

/**
 * The one-time password does not match the one sent. The server names it by this class's simple name.
 */
class OtpInvalidException : Exception()
