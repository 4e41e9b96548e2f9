/*
 * Converts HistoryMessage to and from JSON using Jackson's streaming parser and generator under
 * LoganSquare's JsonMapper contract. parse checks that the current value is an object and hands
 * each field's value token to parseField, which picks a branch by field name. It skips whatever
 * nested content a branch left unread, then runs validateResponse, so a message that fails those
 * checks throws instead of being returned. Untyped values (headers, x and every list element) go
 * through one shared mapper for Any. serialize writes the same fields in the same alphabetical
 * order, and the caller decides whether the enclosing braces are written.
 */
package games.kapow.history.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.apollo_client.models.DataType
import games.kapow.apollo_client.models.OIncomingMessageType

class `HistoryMessage$$JsonObjectMapper` : JsonMapper<HistoryMessage>() {
  override fun parse(jsonParser: JsonParser): HistoryMessage? {
        val instance = HistoryMessage()
        // At the very start of a stream the parser has no current token yet, so it is advanced
        // once; when an enclosing mapper calls in, it already sits on START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            // A JSON null or an array is skipped as a whole so the caller's stream stays aligned,
            // and the result is null rather than an empty message.
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.getCurrentName()
            // The name is read while on the FIELD_NAME token, and this step moves onto the value
            // so parseField always starts at the value token.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Unknown field names and object or array values a branch left unread are jumped over
            // here, so the next nextToken lands on the next field name; for scalar values this
            // does nothing.
            jsonParser.skipChildren()
        }
        // validateResponse throws InvalidJsonException, so parse never returns an instance that
        // failed its checks.
        instance.validateResponse()
        return instance
    }

  override fun parseField(instance: HistoryMessage, fieldName: String?, jsonParser: JsonParser) {
        if ("actions".equals(fieldName)) {
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection1 = ArrayList<Any>()
                // Each element, whatever its JSON type, is handed to the mapper for Any, and the
                // loop ends at this array's END_ARRAY.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val value1 = objectMapper.parse(jsonParser)
                    collection1.add(value1)
                }
                instance.actions = collection1
            } else {
                // a non-array value is rejected like a null passed to the non-null property
                instance.actions = null as List<Any>
            }
        } else if ("data".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null, so data stays null in that case.
            instance.data = jsonParser.getValueAsString(null)
        } else if ("dataType".equals(fieldName)) {
            instance.dataType = LoganSquare.typeConverterFor(DataType::class.java).parse(jsonParser)
        } else if ("from".equals(fieldName)) {
            // A null or non-text value becomes "", which validateResponse then rejects as blank;
            // the same holds for id, to and uid.
            instance.from = jsonParser.getValueAsString(null) ?: ""
        } else if ("headers".equals(fieldName)) {
            instance.headers = objectMapper.parse(jsonParser)
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString(null) ?: ""
        } else if ("ignoreActions".equals(fieldName)) {
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection1 = ArrayList<Any>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val value1 = objectMapper.parse(jsonParser)
                    collection1.add(value1)
                }
                instance.ignoreActions = collection1
            } else {
                // a non-array value is rejected like a null passed to the non-null property
                instance.ignoreActions = null as List<Any>
            }
        } else if ("timestampInMillis".equals(fieldName)) {
            // getValueAsLong returns 0 when the value cannot be converted, and 0 is rejected by
            // validateResponse.
            instance.timestampInMillis = jsonParser.getValueAsLong()
        } else if ("to".equals(fieldName)) {
            instance.to = jsonParser.getValueAsString(null) ?: ""
        } else if ("type".equals(fieldName)) {
            // type uses the shared converter instance, while dataType above looks its converter up
            // from LoganSquare on each call.
            instance.type = oIncomingMessageTypeConverter.parse(jsonParser)
        } else if ("uid".equals(fieldName)) {
            instance.uid = jsonParser.getValueAsString(null) ?: ""
        } else if ("x".equals(fieldName)) {
            instance.x = objectMapper.parse(jsonParser)
        }
    }

  /**
   * Passing false writes only the fields, so a caller can place them inside an object it has
   * already opened.
   */
  override fun serialize(value: HistoryMessage, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val actions: List<Any?>? = value.actions
        if (actions != null) {
            jsonGenerator.writeFieldName("actions")
            jsonGenerator.writeStartArray()
            // Null elements are dropped, so a list [a, null, b] is written as a two-element array.
            for (element1: Any? in actions) {
                if (element1 != null) {
                    objectMapper.serialize(element1, jsonGenerator, false)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (value.data != null) {
            jsonGenerator.writeStringField("data", value.data)
        }
        if (value.dataType != null) {
            LoganSquare.typeConverterFor(DataType::class.java)
                .serialize(value.dataType, "dataType", true, jsonGenerator)
        }
        if (value.from != null) {
            jsonGenerator.writeStringField("from", value.from)
        }
        if (value.headers != null) {
            jsonGenerator.writeFieldName("headers")
            objectMapper.serialize(value.headers, jsonGenerator, true)
        }
        if (value.id != null) {
            jsonGenerator.writeStringField("id", value.id)
        }
        val ignoreActions: List<Any?>? = value.ignoreActions
        if (ignoreActions != null) {
            jsonGenerator.writeFieldName("ignoreActions")
            jsonGenerator.writeStartArray()
            for (element1: Any? in ignoreActions) {
                if (element1 != null) {
                    objectMapper.serialize(element1, jsonGenerator, false)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // timestampInMillis is written unconditionally, even when it is 0.
        jsonGenerator.writeNumberField("timestampInMillis", value.timestampInMillis)
        if (value.to != null) {
            jsonGenerator.writeStringField("to", value.to)
        }
        // type is handed to the converter without a null check, unlike the other fields.
        oIncomingMessageTypeConverter.serialize(value.type, "type", true, jsonGenerator)
        if (value.uid != null) {
            jsonGenerator.writeStringField("uid", value.uid)
        }
        if (value.x != null) {
            jsonGenerator.writeFieldName("x")
            objectMapper.serialize(value.x, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Created once and shared by every parse and serialize call on this mapper.
         */
        protected val oIncomingMessageTypeConverter: OIncomingMessageType.OIncomingMessageTypeConverter = OIncomingMessageType.OIncomingMessageTypeConverter()
        /**
         * Used for headers, x and each element of actions and ignoreActions.
         */
        private val objectMapper: JsonMapper<Any> = LoganSquare.mapperFor(Any::class.java)
        /**
         * Filled on the first call to getDataTypeConverter and reused afterwards.
         */
        private var cachedDataTypeConverter: TypeConverter<DataType>? = null
        private fun getDataTypeConverter(): TypeConverter<DataType>? {
            if (cachedDataTypeConverter == null) {
                cachedDataTypeConverter = LoganSquare.typeConverterFor(DataType::class.java)
            }
            return cachedDataTypeConverter
        }
    }
}
