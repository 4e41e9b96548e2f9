/*
 * Maps an audience string to a Filter by comparing it, case-insensitively, with each constant's
 * value; "global" yields NONE and unmatched input throws RuntimeException.
 */
package games.kapow.kratos.models

import java.util.Locale

enum class Filter(val value: String) {
    FRIENDS("friends"),
    COUNTRY("country"),
    NONE("global");

    companion object {
        @Throws(RuntimeException::class)
        fun parseAudience(audience: String): Filter {
            return values().firstOrNull { it.value.lowercase(Locale.ROOT) == audience.lowercase(Locale.ROOT) } ?: throw RuntimeException("Invalid audience passed: $audience")
        }
    }
}
