package to.talk.droid.streamauth.filter;

import org.json.JSONObject;

import to.talk.droid.json.util.JsonFilter;
import to.talk.droid.streamauth.json.AuthResponseType;

/**
 * Works as additional filter over {@link JsonFilter}. checks for {@link AuthResponseType} of the json response
 */
@SuppressWarnings("JavaDoc")
abstract class AuthFilter<T> extends JsonFilter<T> {
    private static final String RESPONSE_TYPE = "responseType";

    AuthFilter(final Listener<T> listener,
                          final Class<T> clazz) {
        super(listener, clazz);
    }

    /**
     * Valid only if the responseType in the json matches {@link #getRequiredAuthType()}
     */
    @Override
    protected boolean isValidType(final JSONObject baseMessage) {
        // optString never returns null, so getEnum always gets a string. A missing or unrecognised
        // type becomes UNKNOWN.
        String responseTypeString = baseMessage.optString(RESPONSE_TYPE);
        AuthResponseType responseType = AuthResponseType.getEnum(responseTypeString);
        // Enum identity comparison. A subclass that requires UNKNOWN would accept messages with no
        // responseType or an unrecognised one.
        return responseType == getRequiredAuthType();
    }

    /**
     * @return the desired {@link AuthResponseType}. If required type matches with the Type in the JSON only then
     * is the received json relevant to the current request. Subclasses should return the expected type.
     */
    protected abstract AuthResponseType getRequiredAuthType();
}
