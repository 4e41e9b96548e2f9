package games.kapow.olympus_commons.exceptions;

/**
 * Exception thrown whenever we receive an OMS error from Door.
 */

public class OMSErrorException extends Throwable {

    /**
     * Extends Throwable, not Exception, so catch (Exception) does not catch it.
     */
    public final String error;
    public final String message;

    public OMSErrorException(String error, String message) {
        super(message);
        this.error = error;
        this.message = message;
    }
}
