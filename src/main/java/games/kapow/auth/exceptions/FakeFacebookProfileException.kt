package games.kapow.auth.exceptions

/**
 * The Facebook profile does not look like a real person's. The server names it by this class's simple name.
 */
class FakeFacebookProfileException : Exception()
