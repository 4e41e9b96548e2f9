package games.kapow.auth.exceptions

/**
 * The phone number belongs to another account. The server names it by this class's simple name.
 */
class PhoneAlreadyAddedException : Exception()
