/*
 * Converts FetchRequestSubResponse to and from JSON, handing each element of the flockMessages
 * array to the HistoryMessage mapper. parse reads one object's fields through parseField and
 * validates only at the end, so a blank chat throws InvalidJsonException after the whole object
 * has been consumed. serialize writes flockMessages and then chat; the property types make both
 * values non-null, so both keys are written.
 */
package games.kapow.history.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.history.models.HistoryMessage
import java.io.IOException

class `FetchRequestSubResponse$$JsonObjectMapper` : JsonMapper<FetchRequestSubResponse>() {
    /**
     * The mapper is looked up once per instance of this mapper and reused for every element, both
     * when parsing and when serializing.
     */
    private val historyMessageMapper = LoganSquare.mapperFor(HistoryMessage::class.java)

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): FetchRequestSubResponse? {
        val instance = FetchRequestSubResponse()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass leaves the parser on a field name or on the closing brace. Fields other than
        // flockMessages and chat are ignored.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        instance.validateResponse()
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: FetchRequestSubResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("flockMessages" == fieldName) {
            // When flockMessages is absent, the empty default list is kept. An array replaces the
            // list wholesale, so if the key repeats, only the last array survives.
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection1 = arrayListOf<HistoryMessage>()
                // Each nextToken moves onto the first token of an element, and the nested parse
                // consumes that element. An empty array gives an empty list, for example []
                // becomes messages of size 0.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val value1 = historyMessageMapper.parse(jsonParser)
                    collection1.add(value1)
                }
                instance.messages = collection1
            } else {
                // messages may not be null, so anything but an array is rejected
                throw IllegalArgumentException("flockMessages is not an array")
            }
        } else if ("chat" == fieldName) {
            // A JSON null, an object or an array becomes "", which validateResponse then rejects.
            // A number keeps its text, so "chat": 5 becomes "5".
            instance.peerJid = jsonParser.getValueAsString(null) ?: ""
        }
    }

    @Throws(IOException::class)
    override fun serialize(obj: FetchRequestSubResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lslocalflockMessages = obj.messages
        if (lslocalflockMessages != null) {
            jsonGenerator.writeFieldName("flockMessages")
            jsonGenerator.writeStartArray()
            for (element1 in lslocalflockMessages) {
                if (element1 != null) {
                    historyMessageMapper.serialize(element1, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (obj.peerJid != null) {
            jsonGenerator.writeStringField("chat", obj.peerJid)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
