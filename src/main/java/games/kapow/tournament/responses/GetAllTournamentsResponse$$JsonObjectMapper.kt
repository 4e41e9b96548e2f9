/*
 * Reads and writes GetAllTournamentsResponse as JSON, handling only fragmentCount and timestamp.
 * parse walks one JSON object, sends each field to parseField, and then runs validateResponse, so
 * a parsed object missing either field raises InvalidJsonException. serialize writes whichever of
 * the two is non-null. The tournaments list is neither read nor written here.
 */
package games.kapow.tournament.responses

import com.bluelinelabs.logansquare.JsonMapper

// LoganSquare resolves mappers by the "$$JsonObjectMapper" class name suffix
class `GetAllTournamentsResponse$$JsonObjectMapper` : JsonMapper<GetAllTournamentsResponse>() {
    override fun parse(jsonParser: com.fasterxml.jackson.core.JsonParser): GetAllTournamentsResponse? {
        var instance: GetAllTournamentsResponse? = GetAllTournamentsResponse()
        if (jsonParser.currentToken == null) jsonParser.nextToken()
        // Non-object input is skipped and yields null, and validation does not run.
        if (jsonParser.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName

                jsonParser.nextToken()

                parseField(instance!!, fieldName, jsonParser)
                // Also discards the nested values of unknown fields, since parseField ignores any
                // name it does not list.
                jsonParser.skipChildren()
            }
            // Called explicitly here: an absent or null fragmentCount or timestamp throws.
            instance!!.validateResponse()
        }
        return instance
    }

    override fun parseField(instance: GetAllTournamentsResponse?, fieldName: String?, jsonParser: com.fasterxml.jackson.core.JsonParser) {
        when (fieldName) {
            "fragmentCount" -> instance!!.fragmentCount = if (jsonParser.currentToken !== com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
            "timestamp" -> instance!!.timestamp = if (jsonParser.currentToken !== com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
        }
    }

    override fun serialize(`object`: GetAllTournamentsResponse, jsonGenerator: com.fasterxml.jackson.core.JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.fragmentCount != null) {
            jsonGenerator.writeNumberField("fragmentCount", `object`.fragmentCount!!)
        }

        if (`object`.timestamp != null) {
            jsonGenerator.writeNumberField("timestamp", `object`.timestamp!!)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
