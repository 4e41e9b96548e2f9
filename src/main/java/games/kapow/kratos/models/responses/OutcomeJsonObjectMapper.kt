/*
 * Converts Outcome to and from JSON with Jackson's streaming API. parse walks one object, sends
 * each field to parseField, skips any unread nested value and then runs validateResponse;
 * rankedPlayers is read as an object of string keys mapped to integers or nulls. serialize writes
 * gameId, rankedPlayers and roomJid in that order, omitting null top-level fields but writing null
 * map values as JSON null.
 */
package games.kapow.kratos.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Outcome$$JsonObjectMapper` : JsonMapper<Outcome>() {

    override fun parse(jsonParser: JsonParser): Outcome? {
        val instance = Outcome()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object input, such as a JSON null, returns null and skips validation.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Advances past an object or array left by an unknown field; scalars and the
            // already-closed rankedPlayers object are left as they are.
            jsonParser.skipChildren()
        }
        // Throws InvalidJsonException if either id is blank or rankedPlayers never became a map.
        instance.validateResponse()
        return instance
    }

    override fun parseField(instance: Outcome, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "gameId" -> {
                val value = jsonParser.getValueAsString(null)
                instance.gameId = value
            }
            "rankedPlayers" -> {
                val value: HashMap<String, Int?>?
                if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                    val map1 = HashMap<String, Int?>()
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        // Inside the map, the text of each field-name token is the player key.
                        val key1 = jsonParser.text
                        jsonParser.nextToken()
                        // An explicit null is kept as a null entry, so {"p1": 1, "p2": null} gives
                        // {p1=1, p2=null}.
                        if (jsonParser.currentToken == JsonToken.VALUE_NULL) {
                            map1.put(key1, null)
                            continue
                        }
                        val value1: Int?
                        if (jsonParser.currentToken == JsonToken.VALUE_NULL) {
                            value1 = null
                        } else {
                            // Jackson coerces the value here: 2.7 becomes 2 and an unparsable
                            // string becomes 0.
                            value1 = jsonParser.valueAsInt
                        }
                        map1.put(key1, value1)
                    }
                    value = map1
                } else {
                    // Anything but an object, such as an array or null, leaves rankedPlayers null,
                    // which validateResponse later rejects.
                    value = null
                }
                instance.rankedPlayers = value
            }
            "roomJid" -> {
                val value = jsonParser.getValueAsString(null)
                instance.roomJid = value
            }
        }
    }

    override fun serialize(value: Outcome, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (value.gameId != null) {
            jsonGenerator.writeStringField("gameId", value.gameId)
        }
        val lslocalrankedplayersMap = value.rankedPlayers
        if (lslocalrankedplayersMap != null) {
            jsonGenerator.writeFieldName("rankedPlayers")
            jsonGenerator.writeStartObject()
            for (entry1 in lslocalrankedplayersMap.entries) {
                jsonGenerator.writeFieldName(entry1.key.toString())
                val number = entry1.value
                if (number != null) {
                    jsonGenerator.writeNumber(number)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndObject()
        }
        if (value.roomJid != null) {
            jsonGenerator.writeStringField("roomJid", value.roomJid)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
