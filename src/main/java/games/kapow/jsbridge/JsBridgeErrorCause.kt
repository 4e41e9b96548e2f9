/*
 * Maps a cause string to an enum value: only the exact string "InvocationException" gives
 * INVOCATION_EXCEPTION, and any other string gives OTHER.
 */
package games.kapow.jsbridge

enum class JsBridgeErrorCause {
    INVOCATION_EXCEPTION,
    OTHER;

    companion object {
        @JvmStatic
        fun getFromString(cause: String) =
            when (cause) {
                "InvocationException" -> INVOCATION_EXCEPTION
                else -> OTHER
            }
    }
}
