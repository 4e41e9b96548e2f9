/*
 * Names three match kinds and lets LoganSquare store them in JSON as their exact constant names.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter

enum class MatchType {
    FRIENDS, RANDOM, SOLO;

    class TypeConverter : StringBasedTypeConverter<MatchType>() {
        /**
         * valueOf throws IllegalArgumentException on any string other than exactly FRIENDS, RANDOM
         * or SOLO, so "friends" fails.
         */
        override fun getFromString(string: String?): MatchType? = if (string != null)
            MatchType.valueOf(string)
        else
            null

        override fun convertToString(matchType: MatchType?): String? = matchType?.name
    }
}
