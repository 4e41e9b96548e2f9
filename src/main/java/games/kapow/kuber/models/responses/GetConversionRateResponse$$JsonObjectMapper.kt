/*
 * Reads and writes GetConversionRateResponse as a JSON object using Jackson's streaming API. parse
 * hands each field value to parseField and then calls validateResponse, so input with a missing or
 * null rate throws. serialize writes only non-null fields.
 */
package games.kapow.kuber.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix
class `GetConversionRateResponse$$JsonObjectMapper` : JsonMapper<GetConversionRateResponse>() {
    override fun parse(jsonParser: JsonParser): GetConversionRateResponse? {
        var instance: GetConversionRateResponse? = GetConversionRateResponse()
        // A parser that has not been advanced has no current token, so it steps onto the first
        // token before the object check.
        when (jsonParser.currentToken) {
            null -> jsonParser.nextToken()
            else -> {}
        }
        // A non-object value is skipped and yields null instead of an instance.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName ?: ""
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // Skips a nested object or array under an unknown name so the loop resumes at the
                // next field.
                jsonParser.skipChildren()
            }
            instance!!.validateResponse()
        }
        return instance
    }

    /**
     * Unknown names are ignored. A rate of 75 becomes 75.0f through double-to-float narrowing, and
     * an explicit null leaves rate null.
     */
    override fun parseField(instance: GetConversionRateResponse, fieldName: String, jsonParser: JsonParser) {
        when {
            "fromCurrency" == fieldName -> instance.fromCurrency = jsonParser.getValueAsString(null)
            "rate" == fieldName -> instance.rate = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsDouble.toFloat()
            "toCurrency" == fieldName -> instance.toCurrency = jsonParser.getValueAsString(null)
        }
    }

    /**
     * With writeStartAndEnd false, the fields go into an object the caller has already opened.
     */
    override fun serialize(value: GetConversionRateResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (value.fromCurrency != null) {
            jsonGenerator.writeStringField("fromCurrency", value.fromCurrency)
        }
        if (value.rate != null) {
            jsonGenerator.writeNumberField("rate", value.rate!!)
        }
        if (value.toCurrency != null) {
            jsonGenerator.writeStringField("toCurrency", value.toCurrency)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
