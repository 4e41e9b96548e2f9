/*
 * Lists the outcomes an OMS response can report, each tied to the string used on the wire, such as
 * partialSuccess. The nested converter lets the JSON mapper turn that string into a constant and
 * back.
 */
package olympus.clients.commons.oms;

import com.google.common.base.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import to.talk.droid.json.util.JsonStringTypeConverter;

public enum OMSResponseType {
    SUCCESS("success"),
    PARTIAL_SUCCESS("partialSuccess"),
    FRAGMENT("fragment"),
    FAILURE("failure");
    private static final Logger _logger = LoggerFactory.getLogger(OMSResponseType.class);
    private final String _responseTypeString;

    private OMSResponseType(String responseTypeString) {
        _responseTypeString = responseTypeString;
    }

    // Matches against the wire string, case-insensitively
    public static Optional<OMSResponseType> getOMSResponseType(String name) {
        for (OMSResponseType omsResponseType : values()) {
            // String.valueOf goes through the overridden toString; for example "PARTIALSUCCESS"
            // finds PARTIAL_SUCCESS while "PARTIAL_SUCCESS" finds nothing, and a null name matches
            // nothing.
            if (String.valueOf(omsResponseType).equalsIgnoreCase(name)) {
                return Optional.of(omsResponseType);
            }
        }
        return Optional.absent();
    }

    @Override
    public String toString() {
        return this._responseTypeString;
    }

    public static class OMSResponseTypeConverter extends JsonStringTypeConverter<OMSResponseType> {
        @Override
       public OMSResponseType getFromString(String string) {
            // Unknown strings become null rather than an exception.
            return OMSResponseType.getOMSResponseType(string).orNull();
        }

        @Override
        public String convertToString(OMSResponseType object) {
            return object.toString();
        }
    }
}
