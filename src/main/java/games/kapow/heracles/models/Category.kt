package games.kapow.heracles.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException

/**
 * A category of the game catalogue: its id, and its display name and position in data.
 */
@JsonObject
data class Category(
        @JsonField var categoryId: String = "",
        @JsonField var data: CategoryData? = null
) {

    /**
     * A category without an id, or without data, is rejected: the store keys categories by id and
     * shows them by name.
     */
    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    fun validateResponse() {
        if (categoryId.isEmpty()) throw InvalidJsonException("categoryId is null or empty")
        if (data == null) throw InvalidJsonException("data is null")
    }

    @JsonObject
    data class CategoryData(
            @JsonField var name: String = "",
            @JsonField var position: Int? = null
    )
}
