/*
 * Wraps LoganSquare serialization and parsing so that the result comes back as a Guava Optional
 * instead of a thrown exception. Null or empty input, and any IOException, give absent; an
 * IOException is also logged at debug level. The static methods take the target class and log to
 * this class's logger. The instance methods use the stored tClass and the overridable getLogger(),
 * so a subclass can send failures to its own logger. All paths end in three private static
 * workers, one each for a single object, a list and a map.
 */
package to.talk.droid.json.util;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonParser<T> {

    //logger
    private static final Logger logger = LoggerFactory.getLogger(JsonParser.class);

    /**
     * A null object gives absent without calling LoganSquare. Only IOException is caught, so any
     * other exception from serialization reaches the caller.
     */
    public static <U> Optional<String> serialize(U object) {
        if(object!=null) {
            try {
                String serialized = LoganSquare.serialize(object);
                return Optional.of(serialized);
            } catch(IOException e) {
                logger.debug("Serialization error: " + e.getMessage());
            }
        }
        return Optional.absent();
    }

    public static <T> Optional<T> deserialize(String jsonString, Class<T> tClass) {
        return deserialize(jsonString, tClass, logger);
    }

    public static <T> Optional<List<T>> deserializeList(String jsonArrayString, Class<T> tClass) {
        return deserializeList(jsonArrayString, tClass, logger);
    }

    public Optional<T> deserialize(String jsonString) {
        return deserialize(jsonString, tClass, getLogger());
    }

    public Optional<List<T>> deserializeList(String jsonArrayString) {
        return deserializeList(jsonArrayString, tClass, getLogger());
    }

    /**
     * Despite the parameter name, the input is parsed by LoganSquare.parseMap into a map keyed by
     * string.
     */
    public Optional<Map<String,T>> deserializeMap(String jsonArrayString) {
        return deserializeMap(jsonArrayString, tClass, getLogger());
    }

    /**
     * For example, null or "" skips parsing and gives absent. Malformed text throws IOException,
     * which is logged and gives absent. A parse that returns null also becomes absent through
     * fromNullable.
     */
    private static <T> Optional<T> deserialize(String jsonString, Class<T> tClass, Logger logger) {
        T jsonObject = null;
        if(!Strings.isNullOrEmpty(jsonString)) {
            try {
                jsonObject = LoganSquare.parse(jsonString, tClass);
            } catch(IOException e) {
                logger.debug("ignoring json: " + e.getMessage());
            }
        }
        return Optional.fromNullable(jsonObject);
    }

    private static <T> Optional<List<T>> deserializeList(String jsonArrayString, Class<T> tClass, Logger logger) {
        List<T> jsonArray = null;
        if(!Strings.isNullOrEmpty(jsonArrayString)) {
            try {
                jsonArray = LoganSquare.parseList(jsonArrayString, tClass);
            } catch(IOException e) {
                logger.debug("ignoring json: " + e.getMessage());
            }
        }
        return Optional.fromNullable(jsonArray);
    }

    private static <T> Optional<Map<String,T>> deserializeMap(String jsonArrayString, Class<T> tClass, Logger logger) {
        Map<String,T> jsonMap = null;
        if(!Strings.isNullOrEmpty(jsonArrayString)) {
            try {
                jsonMap = LoganSquare.parseMap(jsonArrayString, tClass);
            } catch(IOException e) {
                logger.debug("ignoring json: " + e.getMessage());
            }
        }
        return Optional.fromNullable(jsonMap);
    }

    /**
     * The element class is passed explicitly because the list's element type is not available at
     * runtime. A null list gives absent.
     */
    public static <U> Optional<String> serializeList(List<U> list, Class<U> classType) {
        if(list!=null) {
            try {
                String serialized = LoganSquare.serialize(list, classType);
                return Optional.of(serialized);
            } catch(IOException e) {
                logger.debug("Serialization of list error: " + e.getMessage());
            }
        }
        return Optional.absent();
    }

    /**
     * Target type for the instance methods; it is set once in the constructor and passed to every
     * LoganSquare parse.
     */
    protected final Class<T> tClass;

    public JsonParser(Class<T> tClass) {
        this.tClass = tClass;
    }

    /**
     * Subclasses may return their own logger so parse failures show up under their name.
     */
    protected Logger getLogger() {
        return logger;
    }
}
