/*
 * Pairs AuthResponseType.FAILURE with the AuthFailureResponse class and hands both to the generic
 * AuthFilter.
 */
package to.talk.droid.streamauth.filter;

import to.talk.droid.streamauth.json.AuthFailureResponse;
import to.talk.droid.streamauth.json.AuthResponseType;

/**
 * Passes on O_AUTH replies whose responseType is failure.
 */
public class AuthFailureFilter extends AuthFilter<AuthFailureResponse> {

    /**
     * The class given here is what matching replies are read into.
     */
    public AuthFailureFilter(Listener<AuthFailureResponse> listener) {
        super(listener, AuthFailureResponse.class);
    }

    @Override
    protected AuthResponseType getRequiredAuthType() {
        return AuthResponseType.FAILURE;
    }
}
