/*
 * Reads and writes TournamentPayload as JSON. tournamentId and osType are handled here, and every
 * other field goes to the OMSPayload mapper, both when parsing and when serializing.
 */
package games.kapow.tournament.requests.payload

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

import games.kapow.olympus_commons.oms.OMSPayload

// LoganSquare resolves mappers by the "$$JsonObjectMapper" class name suffix
class `TournamentPayload$$JsonObjectMapper` : JsonMapper<TournamentPayload>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }

    override fun parse(jsonParser: com.fasterxml.jackson.core.JsonParser): TournamentPayload? {
        var instance: TournamentPayload? = TournamentPayload()
        // Advances to the first token when parsing starts at the beginning of the stream.
        if (jsonParser.currentToken == null) jsonParser.nextToken()
        // Input that is not an object, such as an array or a bare string, is skipped whole and
        // yields null.
        if (jsonParser.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName

                // Moves from the field name onto its value before parseField reads it.
                jsonParser.nextToken()

                parseField(instance!!, fieldName, jsonParser)
                // Consumes any nested object or array left unread, so the next nextToken lands on
                // a field name; for scalars it does nothing.
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(instance: TournamentPayload?, fieldName: String?, jsonParser: com.fasterxml.jackson.core.JsonParser) {
        when (fieldName) {
            "osType" -> instance!!.osType = jsonParser.getValueAsString(null)
            "tournamentId" -> instance!!.tournamentId = jsonParser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: TournamentPayload, jsonGenerator: com.fasterxml.jackson.core.JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Null fields are omitted rather than written as JSON null, so TournamentPayload("t1")
        // writes only tournamentId before the parent's fields.
        if (`object`.osType != null) {
            jsonGenerator.writeStringField("osType", `object`.osType!!)
        }

        if (`object`.tournamentId != null) {
            jsonGenerator.writeStringField("tournamentId", `object`.tournamentId!!)
        }

        // Passing false keeps the parent's fields inside this object instead of opening a new one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
