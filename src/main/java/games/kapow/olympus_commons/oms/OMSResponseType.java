/*
 * Lists the kinds of response an OMS request can get. The nested converter maps the JSON string
 * for type to a constant and back.
 */
package games.kapow.olympus_commons.oms;

import java.util.Locale;

import to.talk.droid.json.util.JsonStringTypeConverter;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * This enum contains the potential responses from Olympus
 */

public enum OMSResponseType {
    RESULT, FRAGMENT, ERROR;

    private static final Logger logger = LoggerFactory.getTrimmer(OMSResponseType.class.getSimpleName());

    public static class OMSResponseTypeConverter extends JsonStringTypeConverter<OMSResponseType> {

        @Override
        public OMSResponseType getFromString(String response) {
            OMSResponseType type;
            try {
                // The input is upper-cased, so "fragment" matches FRAGMENT. An unknown name is
                // logged and gives null, which leaves the response type null.
                type = OMSResponseType.valueOf(response.toUpperCase(Locale.getDefault()));
            } catch (IllegalArgumentException e) {
                logger.error(e.getMessage());
                type = null;
            }

            return type;
        }

        @Override
        public String convertToString(OMSResponseType object) {
            // Writes the constant's name, such as "RESULT".
            return object.toString();
        }
    }
}
