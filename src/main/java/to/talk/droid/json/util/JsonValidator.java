/*
 * Base for LoganSquare models that check themselves after parsing. LoganSquare calls the method
 * marked @OnJsonParseComplete once fields are filled. Subclasses build a ValidationResult and pass
 * it to throwExceptionIfInvalid, which throws InvalidJsonException when the result is invalid.
 * Since that exception extends IOException, it fits parse code declared to throw IOException, and
 * JsonParser's deserialize methods catch IOException and return absent.
 */
package to.talk.droid.json.util;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Strings;

import java.io.IOException;

@JsonObject
public abstract class JsonValidator {

    @OnJsonParseComplete
    protected abstract void onParseComplete() throws InvalidJsonException;

    protected abstract void validatePostDeserialization() throws InvalidJsonException;

    /**
     * The reason is read before the check, but it is only used when the result is invalid; a valid
     * result returns normally.
     */
    protected void throwExceptionIfInvalid(ValidationResult validationResult) throws InvalidJsonException {
        final boolean isInvalid = !validationResult.isValid();
        final String detailMessage = validationResult.getReasonForBeingInvalid();
        if (isInvalid) {
            throw new InvalidJsonException(detailMessage);
        }
    }

    /**
     * Immutable pair of a flag and a reason. The constructor is private, so instances come only
     * from valid() and invalid().
     */
    public static class ValidationResult {

        private final boolean _valid;
        private final String _reasonForBeingInvalid;

        private ValidationResult(boolean valid, String reasonForBeingInvalid) {
            _valid = valid;
            _reasonForBeingInvalid = reasonForBeingInvalid;
        }

        public boolean isValid() {
            return _valid;
        }

        public String getReasonForBeingInvalid() {
            return _reasonForBeingInvalid;
        }

        public static ValidationResult valid() {
            return new ValidationResult(true, "");
        }

        public static ValidationResult invalid(String reason) {
            // A null reason is stored as an empty string, so getReasonForBeingInvalid never
            // returns null.
            return new ValidationResult(false, Strings.nullToEmpty(reason));
        }
    }

    /**
     * Non-static inner class, so each instance needs an enclosing JsonValidator;
     * throwExceptionIfInvalid supplies it implicitly.
     */
    public class InvalidJsonException extends IOException {
        public InvalidJsonException(String detailMessage) {
            super(detailMessage);
        }
    }
}
