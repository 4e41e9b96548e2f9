/*
 * Base for LoganSquare converters that write a value as a JSON string. A null value is skipped
 * entirely, so neither the field name nor a JSON null is written.
 */
package to.talk.droid.json.util;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public abstract class JsonStringTypeConverter<T> extends StringBasedTypeConverter<T> {

    @Override
    public void serialize(T object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator)
            throws IOException {
        //Only serialize non-null objects
        if(object!=null) {
            // Only reached for non-null values, so convertToString never receives null from this
            // path.
            super.serialize(object, fieldName, writeFieldNameForObject, jsonGenerator);
        }
    }

    /**
     * Declared abstract again so that every subclass must supply its own string form.
     */
    @Override
    abstract public String convertToString(T object);
}
