package games.kapow.olympus_commons.oms;

import com.google.common.base.Optional;

import to.talk.droid.json.util.JsonParser;

/**
 * A Request that contains many FRAGMENT that must be followed by a final RESULT.
 */
public abstract class OMSFragmentedRequest<Q extends OMSPayload, U extends OMSResponsePayload, V extends OMSResponsePayload> extends OMSRequest<Q, V> {

    /**
     * Parses FRAGMENT payloads only; the final RESULT uses the response parser from OMSRequest.
     */
    private final JsonParser<U> subResponseParser;


    protected OMSFragmentedRequest(Class<U> subResponseClass, Class<V> responseClass, String method) {
        super(responseClass, method);
        this.subResponseParser = new JsonParser<>(subResponseClass);
    }

    @Override
    public boolean isSubResponse(OMSResponse omsResponse) {
        return OMSResponseType.FRAGMENT.equals(omsResponse.getType());
    }

    @Override
    public void processSubResponse(OMSResponse omsResponse) {
        Optional<U> subResponse = subResponseParser.deserialize(omsResponse.getPayload());
        if(subResponse.isPresent()) {
            processSuccessfulSubResponse(subResponse.get());
        } else {
            // One fragment that fails to parse fails the whole request, and a later RESULT cannot
            // change that outcome.
            responseFuture.setException(new Throwable("Failed to parse sub response"));
        }
    }

    /**
     * Return true if the final response is valid with what we received in sub responses
     */
    protected abstract boolean isSubResponsesValid(V response);

    /**
     * @param subResponse A parsed response for a FRAGMENT.
     */
    protected abstract void processSuccessfulSubResponse(U subResponse);

    @Override
    protected Optional<V> processFinalResponse(OMSResponse omsResponse) {
        Optional<V> response =  super.processFinalResponse(omsResponse);
        // If the result does not agree with the fragments seen, it counts as unparsable, and
        // processResponse then fails with "Failed to parse response".
        if (!response.isPresent() || !isSubResponsesValid(response.get())){
            response = Optional.absent();
        }
        return response;
    }


}
