/*
 * Reads and writes the outer RoomDeleted push with Jackson's streaming parser. The payloads object
 * is handed to the Payload mapper, which passes its notification on to the next mapper down. Each
 * level validates its instance after reading its fields, so an InvalidJsonException from any level
 * ends parsing of the whole push.
 */
package games.kapow.electra.models.pushes

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare finds this mapper by the model's class name plus "$$JsonObjectMapper".
class `RoomDeleted$$JsonObjectMapper` : JsonMapper<RoomDeleted>() {
    companion object {
        /**
         * Looked up once when the companion initialises and shared by parse and serialize.
         */
        private val payloadMapper = LoganSquare.mapperFor(RoomDeleted.Payload::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RoomDeleted? {
        var instance: RoomDeleted? = RoomDeleted()
        // At the start of a stream no token has been read yet, so advance once; when called for a
        // nested value the parser already sits on its START_OBJECT.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any non-object value, such as null or a string, is skipped and yields null rather than
        // an error, and validation does not run.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // Steps past a nested object or array that no branch consumed, such as an unknown
                // key's value, so the next loop step reads a field name.
                jsonParser.skipChildren()
            }
            instance!!.validateResponse()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RoomDeleted, fieldName: String?,
                            jsonParser: JsonParser) {
        if ("payloads" == fieldName) {
            instance.payloads = payloadMapper.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: RoomDeleted,
                           jsonGenerator: JsonGenerator,
                           writeStartAndEnd: Boolean) {
        // Passing false lets a caller write these fields inside an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`?.payloads != null) {
            jsonGenerator.writeFieldName("payloads")
            payloadMapper.serialize(`object`.payloads!!, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
