/*
 * Checked error for bad template data; ElementClickListener logs it when a state change fails.
 */
package games.kapow.alerts;

public class InvalidTemplateDataException extends Exception {
    public InvalidTemplateDataException(String s) {
        super(s);
    }
}
