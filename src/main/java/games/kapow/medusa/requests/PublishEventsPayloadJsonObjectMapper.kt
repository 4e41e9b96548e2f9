/*
 * Reads and writes PublishEvents.Payload as JSON for LoganSquare. parse walks one JSON object
 * field by field and hands each value to parseField, which fills events and properties and passes
 * any other name to the OMSPayload mapper. serialize writes events, then properties, then the
 * OMSPayload fields into one object. Event maps hold values of any type, so each non-null value
 * goes through the mapper LoganSquare returns for Any, and nulls are read and written as JSON
 * null.
 */
package games.kapow.medusa.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.medusa.models.Properties
import games.kapow.olympus_commons.oms.OMSPayload

// Named the way LoganSquare looks up the mapper of PublishEvents.Payload
class `PublishEvents$Payload$$JsonObjectMapper` : JsonMapper<PublishEvents.Payload>() {

    private val `parentObjectMapper` : JsonMapper<OMSPayload> = LoganSquare.mapperFor(OMSPayload::class.java)
    private val `propertiesObjectMapper` : JsonMapper<Properties> = LoganSquare.mapperFor(games.kapow.medusa.models.Properties::class.java)

    private val `anyObjectMapper` : JsonMapper<Any> = LoganSquare.mapperFor(Any::class.java)

    override fun parse(jsonParser: JsonParser): PublishEvents.Payload? {
        var instance: PublishEvents.Payload? = PublishEvents.Payload()
        // Only a parser that has not started yet is advanced here. A parser that is already
        // positioned, as when this mapper reads a nested value, is read from its current token.
        if (jsonParser.currentToken == null)
        jsonParser.nextToken()
        // Any value other than an object is skipped whole, nested content included, and gives
        // null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Moves past a value that parseField left unread, such as an object under an unknown
            // name. On a scalar, or on a value already read to its end, this does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: PublishEvents.Payload?, fieldName: String?, jsonParser: JsonParser) {
        if ("events".equals(fieldName)) {
            // A value that is not an array, such as null, leaves events as an empty list rather
            // than null. For example, [{"a":null}, 3] gives two entries: a map from a to null, and
            // a null entry for the 3.
            instance!!.events = if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection1 = ArrayList<MutableMap<String, Any?>?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val value1: HashMap<String, Any?>?
                    if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                        val map2 = HashMap<String, Any?>()
                        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                            // The current token is a field name here, so text gives the key.
                            val key2 = jsonParser.text
                            jsonParser.nextToken()
                            when (jsonParser.currentToken) {
                            JsonToken.VALUE_NULL -> map2.put(key2, null)
                            else -> map2.put(key2, `anyObjectMapper`.parse(jsonParser))
                            }
                        }
                        value1 = map2
                    } else {
                        value1 = null
                    }
                    collection1.add(value1)
                }
                collection1
            } else {
                mutableListOf()
            }
        } else if ("properties".equals(fieldName)) {
            instance!!.properties = `propertiesObjectMapper`.parse(jsonParser)
        } else {
            `parentObjectMapper`.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(payload: PublishEvents.Payload?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        val lslocalevents = payload!!.events
        if (lslocalevents != null) {
            jsonGenerator.writeFieldName("events")
            jsonGenerator.writeStartArray()

            for (element1 in lslocalevents) {
                // Null entries are dropped, so a list read as [map, null] is written back with
                // only one element.
                if (element1 != null) {
                    val lslocallslocaleventsElement = element1
                    jsonGenerator.writeStartObject()
                    for (entry2 in lslocallslocaleventsElement.entries) {
                        jsonGenerator.writeFieldName(entry2.key.toString())
                        val value = entry2.value
                        if (value != null) {
                            `anyObjectMapper`.serialize(value, jsonGenerator, false)
                        } else {
                            jsonGenerator.writeNull()
                        }
                    }
                    jsonGenerator.writeEndObject()
                }
            }

            jsonGenerator.writeEndArray()
        }

        if (payload.properties != null) {
            jsonGenerator.writeFieldName("properties")
            // Passing true makes the properties mapper write its own braces, because it is a
            // nested object.
            `propertiesObjectMapper`.serialize(payload.properties, jsonGenerator, true)
        }

        // Passing false writes the OMSPayload fields into the object already opened here, not into
        // a new one.
        `parentObjectMapper`.serialize(payload, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
