/*
 * Pairs AuthResponseType.SUCCESS with the AuthSuccessResponse class and hands both to the generic
 * AuthFilter.
 */
package to.talk.droid.streamauth.filter;

import to.talk.droid.streamauth.json.AuthResponseType;
import to.talk.droid.streamauth.json.AuthSuccessResponse;

/**
 * Passes on O_AUTH replies whose responseType is success.
 */
public class AuthSuccessFilter extends AuthFilter<AuthSuccessResponse> {

    /**
     * The class given here is what matching replies are read into.
     */
    public AuthSuccessFilter(Listener<AuthSuccessResponse> listener) {
        super(listener, AuthSuccessResponse.class);
    }

    @Override
    protected AuthResponseType getRequiredAuthType() {
        return AuthResponseType.SUCCESS;
    }
}
