package games.kapow.auth.exceptions

/**
 * The account was blocked for posting fraudulent scores. The server names it by this class's simple name.
 */
class PostScoreFraudException : Exception()
