/*
 * Reads and writes the tournament subscription-count reply: parse walks one JSON object, giving
 * each field to parseField, which takes only subscriptionCount, and serialize writes that count
 * back as a number.
 */
package games.kapow.tournament.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare finds this mapper by its class name.
class `GetSubscriptionCountResponse$$JsonObjectMapper` : JsonMapper<GetSubscriptionCountResponse>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): GetSubscriptionCountResponse? {
        val instance = GetSubscriptionCountResponse()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: GetSubscriptionCountResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("subscriptionCount" == fieldName) {
            // valueAsInt turns a numeric string like "12" into 12 and gives 0 for JSON null or a
            // value it cannot convert, so a bad count reads as 0 instead of failing.
            instance.subscriptionCount = jsonParser.valueAsInt
        }
    }

    @Throws(IOException::class)
    override fun serialize(value: GetSubscriptionCountResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The count is always written, even when it is 0.
        jsonGenerator.writeNumberField("subscriptionCount", value.subscriptionCount)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
