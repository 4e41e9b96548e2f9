package olympus.rtls.common;

/**
 * A record whose type byte is not one RTLS knows, or one that the receiving side never expects.
 */
public class UnexpectedRecordException extends Exception {
    public UnexpectedRecordException() {
        super("Unexpected RTLS record");
    }
}
