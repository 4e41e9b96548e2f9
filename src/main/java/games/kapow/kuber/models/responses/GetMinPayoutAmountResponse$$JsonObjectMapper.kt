/*
 * LoganSquare mapper for GetMinPayoutAmountResponse and its one number, minPayoutAmount. parse
 * gives each field of the object to parseField and skips what that left unread. serialize always
 * writes the field, so an unset amount goes out as 0.0.
 */
package games.kapow.kuber.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix
class `GetMinPayoutAmountResponse$$JsonObjectMapper` : JsonMapper<GetMinPayoutAmountResponse>() {
    override fun parse(jsonParser: JsonParser): GetMinPayoutAmountResponse? {
        val instance = GetMinPayoutAmountResponse()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            // A null name is swapped out so it fits parseField's non-null parameter; it matches no
            // field, and its value is skipped.
            val fieldName = jsonParser.currentName ?: ""
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * A missing or null amount stays 0.
     */
    override fun parseField(instance: GetMinPayoutAmountResponse, fieldName: String, jsonParser: JsonParser) {
        if ("minPayoutAmount" == fieldName) {
            // A numeric string such as "12.5" gives 12.5, while an object or array gives the 0.0
            // default.
            instance.minPayoutAmount = jsonParser.getValueAsDouble(0.0)
        }
    }

    override fun serialize(value: GetMinPayoutAmountResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("minPayoutAmount", value.minPayoutAmount)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
