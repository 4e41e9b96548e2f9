/*
 * Converts a JSON object into a Pursuit and back, using Jackson's streaming parser and generator.
 * parse walks the object's fields and hands each name and value to parseField. It then calls
 * validateResponse, so a missing required field surfaces as an exception only after every field
 * has been read. The untyped members data and value are passed to the shared generic mapper in the
 * companion object, in both directions. serialize writes only the members that are non-null.
 */
package games.kapow.pursuit.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Pursuit$$JsonObjectMapper` : JsonMapper<Pursuit>() {
    /**
     * Returns null without throwing when the current value is not an object, for example an array
     * or a number. The parser is first moved past that value so the caller can continue.
     */
    override fun parse(jsonParser: JsonParser): Pursuit? {
        var obj: Pursuit? = Pursuit()
        if (jsonParser.currentToken == null) jsonParser.nextToken()
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            obj = null
        } else {
            // Each pass starts on a FIELD_NAME token, and the extra nextToken moves onto its value
            // before parseField reads it.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(obj!!, fieldName, jsonParser)
                // For an unrecognized field whose value is an object or array, this skips the
                // whole subtree. On scalars, and on the end token left by a nested parse, it does
                // nothing, so the loop stays aligned on field names.
                jsonParser.skipChildren()
            }
            // Runs after every field is read, so a missing name, isActive, type, storageType or
            // data raises InvalidJsonException instead of returning a partial Pursuit.
            obj!!.validateResponse()
        }
        return obj
    }

    override fun parseField(instance: Pursuit, fieldName: String?, jsonParser: JsonParser) {
        // Unknown names fall through and are ignored. A JSON null yields null for isActive and id.
        // initialBonus is non-nullable, so it gets Jackson's default of 0.
        when (fieldName) {
            "isActive"  -> instance.active  = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.valueAsBoolean else null
            "data"      -> instance.data    = objectMapper.parse(jsonParser)
            "displayName" -> instance.displayName = jsonParser.getValueAsString(null)
            "id"        -> instance.id      = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
            "initialBonus" -> instance.initialBonus = jsonParser.valueAsInt
            "name"      -> instance.name    = jsonParser.getValueAsString(null)
            "storageType" -> instance.storageType = jsonParser.getValueAsString(null)
            "type"      -> instance.type    = jsonParser.getValueAsString(null)
            "value"     -> instance.value   = objectMapper.parse(jsonParser)
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, so a caller can emit them inside
     * an object it has already opened. Null members are omitted, but initialBonus is always
     * written.
     */
    override fun serialize(obj: Pursuit, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jsonGenerator.writeStartObject()

        if (obj.active != null) jsonGenerator.writeBooleanField("isActive", obj.active!!)
        if (obj.data != null) {
            jsonGenerator.writeFieldName("data")
            objectMapper.serialize(obj.data, jsonGenerator, true)
        }
        if (obj.displayName != null) jsonGenerator.writeStringField("displayName", obj.displayName)
        if (obj.id != null) jsonGenerator.writeNumberField("id", obj.id!!)
        jsonGenerator.writeNumberField("initialBonus", obj.initialBonus)
        if (obj.name != null) jsonGenerator.writeStringField("name", obj.name)
        if (obj.storageType != null) jsonGenerator.writeStringField("storageType", obj.storageType)
        if (obj.type != null) jsonGenerator.writeStringField("type", obj.type)
        if (obj.value != null) {
            jsonGenerator.writeFieldName("value")
            objectMapper.serialize(obj.value, jsonGenerator, true)
        }

        if (writeStartAndEnd) jsonGenerator.writeEndObject()
    }

    companion object {
        // data and value are untyped, so they go through the generic Object mapper
        private val objectMapper = LoganSquare.mapperFor(Any::class.java)
    }
}
