/*
 * Converts a map with string keys into a JSON string for storage and back again, using LoganSquare
 * with the value class given to the constructor. A null map or null string passes through as null,
 * and an IOException from LoganSquare also yields null instead of propagating.
 */
package games.kapow.db_stores.converters;

import com.bluelinelabs.logansquare.LoganSquare;

import io.requery.Converter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class JsonMapConverter<V> implements Converter<Map<String, V>, String> {

    private final Class<V> valueType;

    public JsonMapConverter(final Class<V> valueType) {
        this.valueType = valueType;
    }

    @Override
    public Class<Map<String, V>> getMappedType() {
        // Generics are erased, so an empty HashMap's runtime class is plain HashMap, which is then
        // cast unchecked to the parameterized type.
        final Map<String, V> map = new HashMap<>();
        return (Class<Map<String, V>>) map.getClass();
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public String convertToPersisted(final Map<String, V> value) {
        try {
            return value == null ? null : LoganSquare.serialize(value);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public Map<String, V> convertToMapped(final Class<? extends Map<String, V>> type, final String value) {
        try {
            return value == null ? null : LoganSquare.parseMap(value, valueType);
        } catch (IOException e) {
            return null;
        }
    }

}
