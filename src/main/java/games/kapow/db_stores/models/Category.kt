/*
 * Model of a category with a nested CategoryData and Theme, each read and written by the
 * LoganSquare mappers. Every constructor parameter has a default, so the mappers can build empty
 * instances and fill in fields one at a time. The theme defaults to an empty Theme rather than
 * null. Theme.Converter lets requery keep a Theme as JSON text and rebuild it on read.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import org.json.JSONObject

/**
 * A tournament category as the server sends it; TournamentStore turns it into a
 * TournamentCategories row.
 */
@JsonObject
class Category(
        @JsonField
        var categoryId: String = "",
        @JsonField
        var categoryData: CategoryData? = null
) {

    @JsonObject
    class CategoryData(
            @JsonField
            var categoryName: String = "",
            @JsonField
            var description: String = "",
            @JsonField
            var displayPriority: Int = 0,
            @JsonField
            var trophyPriority: Int = 0,
            @JsonField
            var liveBannerPriority: Int = 0,
            @JsonField
            var maxDisplayCount: Int? = null,
            @JsonField
            var theme: Theme = Theme()
    ) {

        @JsonObject
        class Theme(
                @JsonField
                var textColor: String? = null
        ) {

            // Stores the theme as a JSON object in one text column.
            class Converter : io.requery.Converter<Theme, String> {
                override fun getMappedType(): Class<Theme> = Theme::class.java

                override fun getPersistedType(): Class<String> = String::class.java

                /**
                 * null declares no fixed length for the text column.
                 */
                override fun getPersistedSize(): Int? = null

                /**
                 * putOpt skips a null value, so a theme without a textColor is stored as "{}". A
                 * null theme is stored as a null column.
                 */
                override fun convertToPersisted(value: Theme?): String? =
                        value?.let { JSONObject().putOpt("textColor", it.textColor).toString() }

                /**
                 * optString falls back to null when the key is absent, so "{}" reads back as
                 * Theme(null). Text that is not a JSON object makes the JSONObject constructor
                 * throw.
                 */
                override fun convertToMapped(type: Class<out Theme>, value: String?): Theme? =
                        value?.let { Theme(JSONObject(it).optString("textColor", null)) }
            }
        }
    }
}
