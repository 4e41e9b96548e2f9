/*
 * Maps responseType strings to constants. getEnum matches ignoring case, so "SUCCESS" gives
 * SUCCESS. A null or unrecognised string gives UNKNOWN, because equalsIgnoreCase(null) is false.
 */
package to.talk.droid.streamauth.json;

/**
 * Possible values for responseType in the json
 */
public enum AuthResponseType {
    SUCCESS("success"),
    FAILURE("failure"),
    UNKNOWN("unknown");
    private final String _value;

    AuthResponseType(final String value) {
        _value = value;
    }

    public String getValue() {
        return _value;
    }

    public static AuthResponseType getEnum(final String valueString) {
        for (AuthResponseType responseType : AuthResponseType.values()) {
            if (responseType.getValue().equalsIgnoreCase(valueString)) {
                return responseType;
            }
        }
        return AuthResponseType.UNKNOWN;
    }
}
