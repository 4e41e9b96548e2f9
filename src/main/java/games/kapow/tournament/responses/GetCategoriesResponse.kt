package games.kapow.tournament.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.db_stores.models.Category
import games.kapow.olympus_commons.oms.OMSResponsePayload

/**
 * The tournament categories. A reply without a categories array gives an empty list.
 */
@JsonObject
data class GetCategoriesResponse(
        @JsonField var categories: List<Category> = ArrayList()
) : OMSResponsePayload()
