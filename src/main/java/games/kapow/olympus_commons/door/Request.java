package games.kapow.olympus_commons.door;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.SettableFuture;

import games.kapow.olympus_commons.xmpp.UniqueID;

import java.util.concurrent.TimeoutException;

import olympus.clients.commons.door.DoorEnvelopeType;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.DebounceTask;

/**
 * Base class for all Door requests
 */

public abstract class Request<Q, R, V> {

    /**
     * Q is the stanza sent, R the response stanza received, and V the result that completes
     * responseFuture.
     */
    protected static final Logger logger = LoggerFactory.getTrimmer(Request.class, "request");

    protected final String id;
    /**
     * Guava's SettableFuture keeps only its first outcome, so a timeout or failure after a
     * response has no effect.
     */
    protected final SettableFuture<V> responseFuture;
    private final DoorEnvelopeType doorEnvelopeType;
    /**
     * Stays null until startTimeoutTimer is called, so stopping or restarting before then does
     * nothing.
     */
    private DebounceTask timeoutTask;


    /**
     * Auto-generated ID used to keep track of the request and to map it to its response.
     *
     * @return The request ID
     */
    public String getId() {
        return id;
    }

    /**
     * The associated Future is used to resolve the response for this request
     */
    public SettableFuture<V> getResponseFuture() {
        return responseFuture;
    }

    public DoorEnvelopeType getDoorEnvelopeType() {
        return doorEnvelopeType;
    }

    protected Request(DoorEnvelopeType doorEnvelopeType) {
        this.doorEnvelopeType = doorEnvelopeType;
        this.responseFuture = SettableFuture.create();
        // Each instance gets its own ID at construction, and OMSRequest copies it into the payload
        // so the reply can be matched back.
        this.id = UniqueID.generateUniqueId();
    }

    /**
     * Null means no explicit recipient, and OMSRequest then leaves the payload's "to" unset.
     */
    protected String getTo() {
        return null;
    }

    /**
     * Returns the request stanza to be send to the server
     */
    public abstract Q getRequestStanza();

    /**
     * Returns true when a response is an error
     */
    protected abstract boolean isError(R responseStanza);

    /**
     * Returns true when a response received is not the final one
     */
    public abstract boolean isSubResponse(R responseStanza);

    /**
     * Used when response is not an error
     */
    protected abstract Optional<V> processFinalResponse(R responseStanza);

    /**
     * Used to process a sub-response
     */
    public abstract void processSubResponse(R responseStanza);


    /**
     * Processes the request when it receives a response that is not a sub-Response
     *
     * @param responseStanza A final response.
     */
    public final void processResponse(R responseStanza) {
        // The error check comes first, so an error response never reaches processFinalResponse.
        if (this.isError(responseStanza)) {
            logger.debug("Request {} failed with error: {}", id, responseStanza);
            this.processError(responseStanza);
        } else {
            Optional<V> response = this.processFinalResponse(responseStanza);
            if(response.isPresent()) {
                logger.info("Request {} successful. Result is {}", id, response.get());
                responseFuture.set(response.get());
            } else {
                logger.error("Failed to parse response stanza: {}", responseStanza);
                // A response that cannot be parsed fails the future instead of leaving it pending.
                responseFuture.setException(new Throwable("Failed to parse response"));
            }
        }
    }

    /**
     * Fails the response future of this request.
     */
    public void onRequestFail() {
        responseFuture.setException(new Throwable("request-failed"));
    }

    /**
     * The request timed out
     */
    public void onRequestTimeout() {
        responseFuture.setException(new TimeoutException());
    }

    /**
     * Start a timeout
     *
     * @param timeout How long should we wait before timing out
     */
    public void startTimeoutTimer(long timeout) {
        timeoutTask = new DebounceTask(new Runnable() {
            @Override
            public void run() {
                onRequestTimeout();
            }
        }, timeout);

        // The task is only created here; restartTimeoutTimer calls run() again on this same
        // instance.
        timeoutTask.run();
    }

    /**
     * Stop timeout
     */
    public void stopTimeoutTimer() {
        if (timeoutTask != null) {
            timeoutTask.cancel();
        }
    }

    /**
     * Restart the timeout if one was set before with startTimeoutTimer
     */
    public void restartTimeoutTimer() {
        if(timeoutTask != null) {
            timeoutTask.run();
        }
    }


    /**
     * By default any error becomes a generic "request-failed" failure, and subclasses override
     * this to keep the server's error details.
     */
    protected void processError(R errorResponse) {
        onRequestFail();
    }


}
