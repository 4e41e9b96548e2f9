/*
 * Converts TimedEvent to and from JSON. It handles the six fields TimedEvent declares and hands
 * everything else to the MedusaEvent mapper, so inherited fields share the same JSON object. parse
 * walks one object and sends each field to parseField. serialize writes TimedEvent's own fields,
 * then the parent's fields, inside a single start/end pair.
 */
package games.kapow.medusa.models.events

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TimedEvent$$JsonObjectMapper` : JsonMapper<TimedEvent>() {
    override fun parse(jsonParser: JsonParser): TimedEvent? {
        // The no-argument constructor stamps the current times, and the JSON values then overwrite
        // them field by field.
        val instance = TimedEvent()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: TimedEvent, fieldName: String?, jsonParser: JsonParser) {
        if ("endTime" == fieldName) {
            instance.endTime = jsonParser.valueAsDouble
        } else if ("isScreenEvent" == fieldName) {
            instance.screenEvent = jsonParser.valueAsBoolean
        } else if ("startPivotTime" == fieldName) {
            instance.startPivotTime = jsonParser.valueAsLong
        } else if ("startTime" == fieldName) {
            instance.startTime = jsonParser.valueAsDouble
        } else if ("state" == fieldName) {
            // Reads the state string through State.TypeConverter, which upper-cases it before
            // lookup.
            instance.state = GAMES_KAPOW_MEDUSA_MODELS_EVENTS_TIMEDEVENT_STATE_TYPECONVERTER.parse(jsonParser)
        } else if ("totalTimeElapsed" == fieldName) {
            instance.totalTimeElapsed = jsonParser.valueAsDouble
        } else {
            // Every name not handled above goes to the MedusaEvent mapper, so inherited fields are
            // filled in on the same instance.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(obj: TimedEvent, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // These fields are primitives, so they are always written, zeros included.
        jsonGenerator.writeNumberField("endTime", obj.endTime)
        jsonGenerator.writeBooleanField("isScreenEvent", obj.screenEvent)
        jsonGenerator.writeNumberField("startPivotTime", obj.startPivotTime)
        jsonGenerator.writeNumberField("startTime", obj.startTime)
        // The true flag makes the converter write the "state" field name before the value.
        GAMES_KAPOW_MEDUSA_MODELS_EVENTS_TIMEDEVENT_STATE_TYPECONVERTER.serialize(obj.state, "state", true, jsonGenerator)
        jsonGenerator.writeNumberField("totalTimeElapsed", obj.totalTimeElapsed)
        // Passing false makes the parent write only its fields, so they land inside the object
        // opened above.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        /**
         * The parent mapper is looked up once and shared by every instance of this mapper.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(MedusaEvent::class.java)
        protected val GAMES_KAPOW_MEDUSA_MODELS_EVENTS_TIMEDEVENT_STATE_TYPECONVERTER = TimedEvent.State.TypeConverter()
    }
}
