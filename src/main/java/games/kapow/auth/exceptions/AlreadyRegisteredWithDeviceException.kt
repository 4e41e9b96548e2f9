package games.kapow.auth.exceptions

/**
 * The device is already registered to another account. The server names it by this class's simple name.
 */
class AlreadyRegisteredWithDeviceException : Exception()
