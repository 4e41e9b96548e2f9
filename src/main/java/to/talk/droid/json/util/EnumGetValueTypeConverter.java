/*
 * Converts between strings and constants of one enum type for LoganSquare, matching on each
 * constant's toString() text.
 */
package to.talk.droid.json.util;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public class EnumGetValueTypeConverter<T extends Enum<T>> extends StringBasedTypeConverter<T> {

    private final Class<T> tClass;

    EnumGetValueTypeConverter(Class<T> tClass) {this.tClass = tClass;}

    @Override
    public T getFromString(String string) {
        // A null input, or text that matches no constant, yields null rather than an exception.
        T rv = null;
        if (string != null) {
            T[] ts = tClass.getEnumConstants();
            if (ts != null) {
                for (T t : ts) {
                    // The match uses toString(), not name(), so an enum that overrides toString is
                    // matched by its overridden text and is written back out the same way.
                    if (string.equals(t.toString())) {
                        rv = t;
                        break;
                    }
                }
            }
        }
        return rv;
    }

    @Override
    public String convertToString(T object) {
        return object != null ? object.toString() : null;
    }
}
