package games.kapow.olympus_commons.oms;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import games.kapow.olympus_commons.door.Request;
import games.kapow.olympus_commons.exceptions.OMSErrorException;
import games.kapow.olympus_commons.exceptions.ServerTimeoutException;

import olympus.clients.commons.door.DoorEnvelopeType;

import to.talk.droid.json.util.JsonParser;

/**
 * Base class for door requests that contains OMS payloads
 */

public abstract class OMSRequest<Q extends OMSPayload, V extends OMSResponsePayload> extends Request<Q, OMSResponse, V> {


    private final String _method;
    protected final JsonParser<V> _responseParser;

    /**
     * Construct a request for a given class and method
     *
     * @param responseClass The class that should be used to parse a response for this request
     * @param method               The name of the method to be send with this request
     */
    protected OMSRequest(Class<V> responseClass, String method) {
        // Every OMS request travels in an O_REQUEST envelope.
        super(DoorEnvelopeType.O_REQUEST);
        this._responseParser = new JsonParser<>(responseClass);
        this._method = method;
    }

    /**
     * Does nothing, because isSubResponse below always returns false here.
     */
    @Override
    public void processSubResponse(OMSResponse subResponse) {}

    @Override
    public Q getRequestStanza() {
        Q payload = getPayload();
        // Puts the request ID into the payload so the response can be matched to this request.
        payload.setId(id);
        // The recipient is set only when a subclass overrides getTo to return a value.
        if(this.getTo() != null) {
            payload.setTo(getTo());
        }
        return payload;
    }

    protected abstract Q getPayload();

    public String getMethod() {
        return this._method;
    }

    @Override
    protected Optional<V> processFinalResponse(OMSResponse response) {
        return _responseParser.deserialize(response.getPayload());
    }

    @Override
    public boolean isSubResponse(OMSResponse response) {
        return false;
    }

    /**
     * Returns true when the response is of type ERROR or carries an error
     *
     * @param response The received response
     */
    @Override
    protected boolean isError(OMSResponse response) {
        // A non-empty error field marks an error even when the type is RESULT or missing.
        return OMSResponseType.ERROR.equals(response.getType()) || !Strings.isNullOrEmpty(response.getError());
    }

    @Override
    protected void processError(OMSResponse errorResponse) {
        // The match is case-sensitive; a server timeout becomes ServerTimeoutException, unlike the
        // TimeoutException from a local timeout.
        if ("Timeout".equals(errorResponse.getError())) {
            responseFuture.setException(new ServerTimeoutException(errorResponse.getErrorMessage()));
        } else {
            responseFuture.setException(new OMSErrorException(errorResponse.getError(), errorResponse.getErrorMessage()));
        }
    }

    }
