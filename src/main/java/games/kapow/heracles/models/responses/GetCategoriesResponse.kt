package games.kapow.heracles.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.heracles.models.Category
import games.kapow.olympus_commons.oms.OMSResponsePayload

/**
 * The game catalogue's categories. A reply without a categories array gives an empty list.
 */
@JsonObject
data class GetCategoriesResponse(
        @JsonField var categories: List<Category> = ArrayList()
) : OMSResponsePayload()
