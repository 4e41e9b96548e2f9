/*
 * Reads and writes GetStandingOfPlayer.Payload as JSON with the Jackson streaming API. parse steps
 * through an object's keys and hands each value to parseField, which fills the four payload
 * strings. Any other key goes to the OMSPayload mapper. serialize writes the four strings and then
 * the parent's fields into the same object, so the parent's keys are read and written too.
 */
package games.kapow.kratos.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload
import java.io.IOException

class `GetStandingOfPlayer$Payload$$JsonObjectMapper` : JsonMapper<GetStandingOfPlayer.Payload>() {
    companion object {
        /**
         * Looked up once for the class and shared by parse and serialize for every inherited
         * field.
         */
        private val parentObjectMapper: JsonMapper<OMSPayload> =
                LoganSquare.mapperFor(OMSPayload::class.java)
    }

    override fun parse(jsonParser: JsonParser): GetStandingOfPlayer.Payload? {
        val instance = GetStandingOfPlayer.Payload()
        // A parser that has not been advanced yet has no current token, so it is moved to the
        // first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as an array or a JSON null, is skipped whole and
        // yields null rather than an empty Payload.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            // Each pass starts on a key; the next call moves onto its value.
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Discards any nested object or array that parseField did not consume, so the loop
            // resumes at the next key; for a scalar value this does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
            instance: GetStandingOfPlayer.Payload,
            fieldName: String?,
            jsonParser: JsonParser
    ) {
        when {
            "boardId" == fieldName -> {
                instance.boardId = jsonParser.getValueAsString(null)
            }
            "filter" == fieldName -> {
                instance.filter = jsonParser.getValueAsString(null)
            }
            "gameId" == fieldName -> {
                instance.gameId = jsonParser.getValueAsString(null)
            }
            "userJid" == fieldName -> {
                instance.userJid = jsonParser.getValueAsString(null)
            }
            else -> {
                // Unknown keys are not dropped here; the parent mapper decides what to do with
                // them.
                parentObjectMapper.parseField(instance, fieldName, jsonParser)
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(
            `object`: GetStandingOfPlayer.Payload,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        // Passing false lets an enclosing mapper write these fields inside an object it has
        // already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        `object`.boardId?.let {
            jsonGenerator.writeStringField("boardId", it)
        }

        // filter is the only nullable field, so it is the only key that can be missing from the
        // output.
        `object`.filter?.let {
            jsonGenerator.writeStringField("filter", it)
        }

        `object`.gameId?.let {
            jsonGenerator.writeStringField("gameId", it)
        }

        `object`.userJid?.let {
            jsonGenerator.writeStringField("userJid", it)
        }

        // false keeps the parent from opening a second object, so its keys share these braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
