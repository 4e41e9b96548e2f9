/*
 * Carries an authentication event's kind together with a typed payload value.
 */
package games.kapow.app.models.events

class AuthEvent<T>(val type: Type, val value: T) {

    enum class Type {
        OTP_RECEIVED,
    }

}
