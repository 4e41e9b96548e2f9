/*
 * Holds one view template from the service, an id and its template text, read from the JSON keys
 * "templateId" and "template". Its mapper calls validateResponse after reading an object, so a
 * parsed instance has both fields non-blank.
 */
package games.kapow.notification_center.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class ViewTemplateSubresponse @JvmOverloads constructor(
        @JsonField
        var templateId: String? = null,
        @JsonField(name = arrayOf("template"))
        var viewTemplate: String? = null
) : OMSResponsePayload() { //END_DATA_CLASS_DECLARATION

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        // A whitespace-only id such as "  " fails here too, not only null or empty.
        if (templateId.isNullOrBlank() ) throw InvalidJsonException("templateId is null or blank")
        if (viewTemplate.isNullOrBlank()) throw InvalidJsonException("template is null or blank")
    } //END_FUN
} //END_CLASS
