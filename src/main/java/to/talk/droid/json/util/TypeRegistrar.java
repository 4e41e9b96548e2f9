/*
 * Registers with LoganSquare an EnumGetValueTypeConverter built for the given enum class, so that
 * enum type uses it.
 */
package to.talk.droid.json.util;

import com.bluelinelabs.logansquare.LoganSquare;

public class TypeRegistrar {
    public static <T extends Enum<T>> void registerEnumTypeConverter(Class<T> type) {
        EnumGetValueTypeConverter<T> typeConverter = new EnumGetValueTypeConverter<>(type);

        LoganSquare.registerTypeConverter(type, typeConverter);
    }
}
