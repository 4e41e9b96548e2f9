package games.kapow.jsbridge.exceptions

/**
 * Exception for an unknown service
 */
class UnknownServiceException : Exception("Unknown service")
