/*
 * Maps PursuitException by delegating to the mapper of JsBridgeException, because a pursuit
 * error's cause and reason come from its constructor. Reading ignores the JSON content, and
 * writing gives the parent's "cause"/"reason" object.
 */
package games.kapow.jsbridge.exceptions

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser

// Named the way LoganSquare looks up the mapper of PursuitException; its fields are the parent's.
class `PursuitException$$JsonObjectMapper` : JsonMapper<PursuitException>() {
    /**
     * Whatever value the parser is on is skipped, an object through its end. A new exception with
     * the fixed cause and reason is returned whatever keys the JSON held.
     */
    override fun parse(jsonParser: JsonParser): PursuitException? {
        jsonParser.skipChildren()
        return PursuitException()
    }

    override fun parseField(instance: PursuitException, fieldName: String?, jsonParser: JsonParser) {
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(obj: PursuitException, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Writes the cause and the reason that the constructor set.
        parentObjectMapper.serialize(obj, jsonGenerator, writeStartAndEnd)
    }

    companion object {
        /**
         * Fetched once when the companion is first used and shared by all instances.
         */
        private val parentObjectMapper: JsonMapper<JsBridgeException> = LoganSquare.mapperFor(JsBridgeException::class.java)
    }
}
