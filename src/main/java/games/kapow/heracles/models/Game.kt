/*
 * Holds a game record that arrives as an OMS response payload. Every field is nullable with a null
 * default, so the mapper can build an empty instance and fill it one field at a time. In JSON the
 * id property appears as gameId, and releaseStatus is read and written through its own type
 * converter. After parsing, validateResponse checks that the two required fields are present.
 */
package games.kapow.heracles.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import games.kapow.db_stores.models.CategoryInfo
import games.kapow.db_stores.models.GlobalConstants
import games.kapow.db_stores.models.ReleaseStatus
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class Game(
        @field:JsonField(name = ["gameId"]) var id: String? = null,
        @field:JsonField var version: String? = null,
        @field:JsonField var currentVersion: String? = null,
        @field:JsonField var name: String? = null,
        @field:JsonField var category: String? = null,
        @field:JsonField var shortDescription: String? = null,
        @field:JsonField var description: String? = null,
        @field:JsonField var email: String? = null,
        @field:JsonField var url: String? = null,
        @field:JsonField var iconUrl: String? = null,
        @field:JsonField var previewImageUrl: String? = null,
        @field:JsonField var categoryInfo: CategoryInfo? = null,
        @field:JsonField var screenshotUrls: List<String>? = null,
        @field:JsonField(typeConverter = ReleaseStatus.ReleaseStatusTypeConverter::class)
        var releaseStatus: ReleaseStatus? = null,
        @field:JsonField var jsBridgeVersion: String? = null,
        @field:JsonField var globalConstants: GlobalConstants? = null
) : OMSResponsePayload() {

    /**
     * Checks run in order, so when both fields are missing only the gameId error is reported. A
     * blank id such as "  " counts as missing.
     */
    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (id.isNullOrBlank()) {
            throw InvalidJsonException("gameId is null or blank")
        } else if (releaseStatus == null) {
            throw InvalidJsonException("releaseStatus is null")
        }
    }

    companion object
}
