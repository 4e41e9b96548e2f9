/*
 * Maps a GetPursuitsResponse to and from JSON with Jackson streaming: gameId is handled as a
 * string, and pursuits as an array whose elements go through the Pursuit mapper in the companion
 * object. parse reads every field through parseField and then calls validateResponse, so a missing
 * gameId or pursuits array becomes an InvalidJsonException. serialize works the other way, leaving
 * out null members and null list entries.
 */
package games.kapow.pursuit.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.pursuit.models.Pursuit

class `GetPursuitsResponse$$JsonObjectMapper` : JsonMapper<GetPursuitsResponse>() {

    /**
     * Returns null for a non-object value after skipping it; otherwise it fills a new instance
     * field by field.
     */
    override fun parse(jsonParser: JsonParser): GetPursuitsResponse? {
        var obj: GetPursuitsResponse? = GetPursuitsResponse()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            obj = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(obj!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }

            obj!!.validateResponse()
        }
        return obj
    }

    override fun parseField(instance: GetPursuitsResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("gameId" == fieldName) {
            instance.gameId = jsonParser.getValueAsString(null)
        } else if ("pursuits" == fieldName) {
            // Each element is parsed and validated by the Pursuit mapper, so a single element
            // lacking a required field throws and aborts the whole response. A value that is not
            // an array, including JSON null, sets pursuits to null, which validateResponse then
            // rejects.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<Pursuit>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val value = pursuitMapper.parse(jsonParser)
                    list.add(value)
                }
                instance.pursuits = list
            } else {
                instance.pursuits = null
            }
        }
    }

    override fun serialize(obj: GetPursuitsResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.gameId != null) {
            jsonGenerator.writeStringField("gameId", obj.gameId)
        }
        val lstpursuits = obj.pursuits
        if (lstpursuits != null) {
            jsonGenerator.writeFieldName("pursuits")
            jsonGenerator.writeStartArray()
            // Null entries are dropped, so a list [p1, null, p2] is written as a two-element
            // array.
            lstpursuits
                    .filterNotNull()
                    .forEach { pursuitMapper.serialize(it, jsonGenerator, true) }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }


    companion object {
        private val pursuitMapper = LoganSquare.mapperFor(Pursuit::class.java)
    }
}
