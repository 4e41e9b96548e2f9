/*
 * Reads and writes GetCurrentBalanceResponse as a JSON object using Jackson's streaming API. parse
 * feeds each field value to parseField and then calls validateResponse, so a missing or null
 * availableBalance throws. serialize writes only non-null fields, so an absent key and a null
 * value read back the same.
 */
package games.kapow.kuber.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix
class `GetCurrentBalanceResponse$$JsonObjectMapper` : JsonMapper<GetCurrentBalanceResponse>() {
    override fun parse(jsonParser: JsonParser): GetCurrentBalanceResponse? {
        var instance: GetCurrentBalanceResponse? = GetCurrentBalanceResponse()
        // With no current token yet, it advances onto the first one before the object check.
        when (jsonParser.currentToken) {
            null -> jsonParser.nextToken()
            else -> {}
        }
        // Non-object input is skipped and returns null, and nothing is validated.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                // Reads the field name while the parser still sits on it; nextToken then moves to
                // the value.
                val fieldName = jsonParser.currentName ?: ""
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
            instance!!.validateResponse()
        }
        return instance
    }

    /**
     * Amounts are read as doubles, so a lockedAmount of 5 gives 5.0; an explicit JSON null stores
     * null.
     */
    override fun parseField(instance: GetCurrentBalanceResponse, fieldName: String, jsonParser: JsonParser) {
        when {
            "availableBalance" == fieldName -> instance.availableBalance = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsDouble
            "currencyCode" == fieldName -> instance.currencyCode = jsonParser.getValueAsString(null)
            "lockedAmount" == fieldName -> instance.lockedAmount = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsDouble
        }
    }

    /**
     * Passing writeStartAndEnd false appends the fields to an object the caller has opened.
     */
    override fun serialize(value: GetCurrentBalanceResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (value.availableBalance != null) {
            jsonGenerator.writeNumberField("availableBalance", value.availableBalance!!)
        }
        if (value.currencyCode != null) {
            jsonGenerator.writeStringField("currencyCode", value.currencyCode)
        }
        if (value.lockedAmount != null) {
            jsonGenerator.writeNumberField("lockedAmount", value.lockedAmount!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
