/*
 * Gives each release status its own wire string and converts by that string rather than by the
 * constant name. ReleaseStatusTypeConverter does this for LoganSquare JSON and
 * ReleaseStatusToStringConverter for requery columns, and both look values up in the shared
 * companion map.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter

import io.requery.converter.EnumStringConverter

enum class ReleaseStatus constructor(val value: String) {
    BETA("beta"),
    IN_REVIEW("inReview"),
    RELEASED("released");

    class ReleaseStatusTypeConverter : StringBasedTypeConverter<ReleaseStatus>() {
        override fun convertToString(`object`: ReleaseStatus?): String? = `object`?.value

        /**
         * Unknown strings yield null instead of throwing. For example, "inReview" gives IN_REVIEW,
         * while "IN_REVIEW" gives null.
         */
        override fun getFromString(value: String?): ReleaseStatus? {
            return if (value != null) fromValue(value) else null
        }
    }

    class ReleaseStatusToStringConverter : EnumStringConverter<ReleaseStatus>(ReleaseStatus::class.java) {
        override fun getPersistedType(): Class<String> = String::class.java

        override fun getMappedType(): Class<ReleaseStatus> = ReleaseStatus::class.java

        override fun convertToMapped(type: Class<out ReleaseStatus>, value: String?): ReleaseStatus? {
            return if (value != null) fromValue(value) else null
        }

        /**
         * The argument is cast to ReleaseStatus, so an enum of any other type throws
         * ClassCastException.
         */
        override fun convertToPersisted(value: Enum<*>?): String? = (value as ReleaseStatus?)?.value
    }

    companion object {

        private val map: Map<String, ReleaseStatus>

        init {
            // Keyed by value, so the values must stay distinct. With a duplicate, associateBy
            // keeps only the last constant.
            map = values().associateBy { it.value }
        }

        fun fromValue(type: String): ReleaseStatus? = map[type]
    }
}
