package games.kapow.kratos.models

import java.util.Locale

enum class Filter(val value: String) {
    FRIENDS("friends"),
    COUNTRY("country"),
    NONE("global");

    companion object {
        @Throws(RuntimeException::class)
        fun parseAudience(audience: String): Filter {
            // Matching ignores case, and NONE matches "global". Any other audience string throws.
            return values().firstOrNull { it.value.lowercase(Locale.getDefault()) == audience.lowercase(Locale.getDefault()) } ?: throw RuntimeException("Invalid audience passed: $audience")
        }
    }
}
