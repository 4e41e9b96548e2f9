/*
 * LoganSquare mapper for JsonValidator, which has no fields of its own. Parsing returns null and
 * reads nothing; serializing writes at most an empty object.
 */
package to.talk.droid.json.util;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public final class JsonValidator$$JsonObjectMapper extends JsonMapper<JsonValidator> {

    @Override
    public JsonValidator parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        return null;
    }
    @Override
    public void parseField(JsonValidator instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    }
    @Override
    public void serialize(JsonValidator object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When writeStartAndEnd is false, nothing at all is written. When it is true, the output
        // is {}.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
