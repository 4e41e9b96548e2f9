/*
 * Converts InvokeRpc.Payload to and from JSON with Jackson's streaming API. parse creates an empty
 * Payload and hands each field to parseField. Fields it does not know go to the OMSPayload mapper.
 * serialize writes the Payload's non-null fields and then lets the OMSPayload mapper write its
 * fields into the same object.
 */
package games.kapow.gsm.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import games.kapow.olympus_commons.oms.OMSPayload

// LoganSquare finds this mapper by the name "<model class name>$$JsonObjectMapper"
class `InvokeRpc$Payload$$JsonObjectMapper` : JsonMapper<InvokeRpc.Payload>() {

    override fun parse(jsonParser: JsonParser): InvokeRpc.Payload? {
        val instance = InvokeRpc.Payload()
        // If the parser has not started, it is moved onto the first token. Input that is not an
        // object is skipped, and null is returned.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // This step moves from the field name to its value, which parseField expects to be the
            // current token.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // skipChildren passes over any object or array that parseField left unread. It does
            // nothing when the current token is a scalar or an end token, so fields that were
            // fully read are not affected.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: InvokeRpc.Payload, fieldName: String, jsonParser: JsonParser) {
        // An object value becomes a map, and JSON null entries become null map values. Any other
        // value, such as null or a string, sets deviceInfo to null.
        if ("deviceInfo" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                val map = HashMap<String, String?>()
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    val mapKey = jsonParser.text
                    jsonParser.nextToken()
                    if (jsonParser.currentToken == JsonToken.VALUE_NULL) {
                        map[mapKey] = null
                    } else {
                        // getValueAsString turns a scalar into text, so 42 becomes "42". It
                        // returns the null default for nested structures.
                        map[mapKey] = jsonParser.getValueAsString(null)
                    }
                }
                @Suppress("UNCHECKED_CAST")
                instance.deviceInfo = map as Map<String, String>
            } else {
                instance.deviceInfo = null
            }
        } else if ("functionName" == fieldName) {
            instance.functionName = jsonParser.getValueAsString(null)
        } else if ("gameId" == fieldName) {
            instance.gameId = jsonParser.getValueAsString(null)
        } else if ("parameter" == fieldName) {
            instance.parameter = jsonParser.getValueAsString(null)
        } else if ("roomJid" == fieldName) {
            instance.roomJid = jsonParser.getValueAsString(null)
        } else if ("validation" == fieldName) {
            // An array value becomes a list of element text, and any non-array value sets
            // validation to null.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jsonParser.getValueAsString(null))
                }
                instance.validation = list
            } else {
                instance.validation = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    /**
     * Fields are written in alphabetical order. Passing writeStartAndEnd as false lets a caller
     * place these fields inside an object it opened itself.
     */
    override fun serialize(obj: InvokeRpc.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lslocaldeviceInfo = obj.deviceInfo
        if (lslocaldeviceInfo != null) {
            jsonGenerator.writeFieldName("deviceInfo")
            jsonGenerator.writeStartObject()
            for ((key, value) in lslocaldeviceInfo) {
                jsonGenerator.writeFieldName(key.toString())
                if (value != null) {
                    jsonGenerator.writeString(value)
                }
            }
            jsonGenerator.writeEndObject()
        }

        if (obj.functionName != null) {
            jsonGenerator.writeStringField("functionName", obj.functionName)
        }
        if (obj.gameId != null) {
            jsonGenerator.writeStringField("gameId", obj.gameId)
        }
        if (obj.parameter != null) {
            jsonGenerator.writeStringField("parameter", obj.parameter)
        }
        if (obj.roomJid != null) {
            jsonGenerator.writeStringField("roomJid", obj.roomJid)
        }
        val lslocalvalidation = obj.validation
        if (lslocalvalidation != null) {
            jsonGenerator.writeFieldName("validation")
            jsonGenerator.writeStartArray()
            // Null entries are left out, so ["ROOT", null] is written as ["ROOT"].
            for (`object` in lslocalvalidation) {
                if (`object` != null) {
                    jsonGenerator.writeString(`object`)
                }
            }
            jsonGenerator.writeEndArray()
        }

        // Passing false keeps the parent's fields inside this same object, before it is closed.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once and shared by all instances of this mapper.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }
}
